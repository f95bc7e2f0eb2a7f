/*
 * Shows a paged list of supply-side orders for one status, fetched from the getSupplyIndentList
 * endpoint twenty rows at a time and appended to a MyPurchaseOrderAdapter. Pull-down clears the
 * adapter and requests page 1. Pull-up increments page and requests the next page, and the error
 * callback steps page back so a failed load is retried at the same page. The header row counts all
 * rows loaded so far, and tapping a data row opens PurchaseOrderDetailActivity with that row
 * serialized to JSON. The view and adapter are built once and reused across onCreateView calls.
 */
package com.evvivio.nongchanghui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.activity.PurchaseOrderDetailActivity;
import com.evvivio.nongchanghui.adapter.MyPurchaseOrderAdapter;
import com.evvivio.nongchanghui.bean.AllPurchaseOrderBean;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshBase;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供应-询单
 */
public class SupplyAllFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private View view;
    private TextView tv_head_view;
    private PullToRefreshListView mListview;
    private MyPurchaseOrderAdapter myPurchaseOrderAdapter;
    /**
     * 1-based page number sent with each request; it is changed only by reset, the two refresh
     * callbacks and the error rollback.
     */
    private int page = 1;
    private List<AllPurchaseOrderBean.DataBean> listPurchaseOrder;
    /**
     * List filter read from the "status" argument and sent unchanged with every request, so the
     * fragment's arguments must contain it.
     */
    private String status;
    /**
     * Always "1" here; it is handed to the adapter constructor.
     */
    private String isSupplying = "1";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree, adapter and first request are created only once per fragment instance;
        // later calls reuse them, so rows loaded earlier stay in the list.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_supply_all_order, null);
            mListview = (PullToRefreshListView) view.findViewById(R.id.listview);
            mListview.setOnRefreshListener(this);
            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_listview_title, null);
            status = getArguments().getString("status");
            tv_head_view = (TextView) headView.findViewById(R.id.tv_head_view);
            mListview.getRefreshableView().addHeaderView(headView);
            // The adapter starts with no data; rows arrive only through addDatas in the request
            // callback.
            myPurchaseOrderAdapter = new MyPurchaseOrderAdapter(null, getActivity(),isSupplying);
            mListview.setAdapter(myPurchaseOrderAdapter);
            initData();
            initListener();
        }
        // A cached view may still be attached to the container it was last given, and a view can
        // have only one parent, so it is detached before being returned.
        if (view.getParent() != null) {
            ViewGroup vg = (ViewGroup) view.getParent();
            vg.removeView(view);
        }
        return view;
    }

    private void initListener() {
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first two list positions are not data rows (one is the header added in
                // onCreateView), so position 2 maps to adapter item 0 and taps at 0 or 1 are
                // ignored.
                position -= 2;
                if (position >= 0) {
                    AllPurchaseOrderBean.DataBean dataBean = (AllPurchaseOrderBean.DataBean) myPurchaseOrderAdapter.getItem(position);
                    Intent intent = new Intent(getActivity(), PurchaseOrderDetailActivity.class);
                    intent.putExtra("indent_id", dataBean.indent_id);
                    // The detail screen gets both the id and the whole row as JSON, plus a flag
                    // marking it as opened from the supply side.
                    intent.putExtra("bean", new Gson().toJson(dataBean));
                    intent.putExtra("isSupply", true);
                    startActivity(intent);
                }
            }
        });
    }
    private void reset() {
        page = 1;
        if (myPurchaseOrderAdapter != null) {
            // Clearing before page 1 is fetched keeps the new rows from being appended after the
            // old ones.
            myPurchaseOrderAdapter.clearData();
            myPurchaseOrderAdapter.notifyDataSetChanged();
        }
    }
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString(getActivity(), "token", ""));
        params.put("sign", MD5Utils.getSign("indent/getPurchaseIndentList"));//获取sign
        params.put("page", page + "");
        params.put("pagecount", "20");
        params.put("status", status);
        HttpLoader.post("https://api.farm-market.example/indent/getSupplyIndentList", params, AllPurchaseOrderBean.class, 241, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                AllPurchaseOrderBean all = (AllPurchaseOrderBean) response;
                if (all != null) {
                    if ("0".equals(all.code)) {
                        listPurchaseOrder = all.data;
                        // Rows are appended, not replaced, so after pages 1 and 2 of twenty rows
                        // each the adapter holds 40 and the header reads 共40个订单.
                        myPurchaseOrderAdapter.addDatas(listPurchaseOrder);
                        myPurchaseOrderAdapter.notifyDataSetChanged();
                        tv_head_view.setText("共" + myPurchaseOrderAdapter.getCount() + "个订单");
                    } else if ("10004".equals(all.code)) {
                        ToastUtils.showToast(getActivity(), all.msg);
                        mListview.onRefreshComplete();
                    }
                    // Any non-null response ends the refresh animation, whatever its code; codes
                    // other than "0" and "10004" change no data.
                    mListview.onRefreshComplete();
                }
            }
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(getActivity(), error.getMessage());
                // Undoes the increment made by onPullUpToRefresh: a failed page 3 leaves page at
                // 2, so the next pull-up asks for page 3 again, and page never drops below 1.
                if (page > 1) {
                    page--;
                }
                mListview.onRefreshComplete();
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        reset();
        initData();
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page++;
        initData();
    }
}
