/*
 * Shows a paged list of purchase orders filtered by the status passed in the arguments, with a
 * header that counts the loaded orders. onCreateView builds the view once, attaches the header and
 * adapter, then calls initData for page 1. Pull-down resets to page 1 and reloads; pull-up
 * increments page and fetches the next page. initData posts token, sign, page, a page size of 20
 * and the status, then appends each successful page to both listPurchaseOrder and the adapter. On
 * a failure it rolls page back, so the next pull-up requests the same page again.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部订单
 */

public class AllPurchaseOrderFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Cached so that later onCreateView calls reuse the built list and its loaded rows instead of
     * inflating again.
     */
    private View view;

    private PullToRefreshListView mListview;
    /**
     * 1-based page of the latest request; pull-up raises it before fetching, and failures lower it
     * again.
     */
    private int page = 1;
    private MyPurchaseOrderAdapter myPurchaseOrderAdapter;
    /**
     * Accumulates every loaded page; its size drives the header count.
     */
    private List<AllPurchaseOrderBean.DataBean> listPurchaseOrder;
    private TextView tv_head_view;
    private String status="";
    private String isSupplying="0";//0为我的采购订单

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_all_order, null);
            mListview = (PullToRefreshListView) view.findViewById(R.id.listview);
            mListview.setOnRefreshListener(this);
            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_listview_title, null);
            // The fragment must be created with arguments; getArguments() returns null otherwise
            // and this line throws.
            status = getArguments().getString("status");
            tv_head_view = (TextView) headView.findViewById(R.id.tv_head_view);
            mListview.getRefreshableView().addHeaderView(headView);
            // The adapter starts with no data; rows arrive only through addDatas in initData.
            myPurchaseOrderAdapter = new MyPurchaseOrderAdapter(null, getActivity(),isSupplying);
            mListview.setAdapter(myPurchaseOrderAdapter);
            initData();
            initListener();
        }

        // A view that still has a parent cannot be added to a new container, so it is detached
        // before being returned.
        if (view.getParent() != null) {
            ViewGroup vg = (ViewGroup) view.getParent();
            vg.removeView(view);
        }

        return view;

    }

    private void initListener() {
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are not treated as orders, so position 2 maps to adapter item
                // 0, and taps on the first two rows do nothing.
                int i = position - 2;
                if (i >= 0) {
                    AllPurchaseOrderBean.DataBean dataBean = (AllPurchaseOrderBean.DataBean) myPurchaseOrderAdapter.getItem(i);
                    Intent intent = new Intent(getActivity(), PurchaseOrderDetailActivity.class);
                    intent.putExtra("indent_id", dataBean.getIndent_id());
                    // The whole order goes along as JSON, next to its indent_id, and isSupply
                    // false marks it as a purchase order.
                    intent.putExtra("bean", new Gson().toJson(dataBean));
                    intent.putExtra("isSupply", false);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Empties the adapter; listPurchaseOrder is replaced later, when the page-1 response arrives.
     */
    private void reset() {
        page = 1;
        if (myPurchaseOrderAdapter != null) {
            myPurchaseOrderAdapter.clearData();
            myPurchaseOrderAdapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString(getActivity(), "token", ""));
        // The sign is derived from the endpoint path, which matches the URL posted below.
        params.put("sign", MD5Utils.getSign("indent/getPurchaseIndentList"));
        params.put("page", page + "");
        params.put("pagecount", 20 + "");
        params.put("status", status);
        HttpLoader.post("https://api.farmhub.example/indent/getPurchaseIndentList", params, AllPurchaseOrderBean.class, 240, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                AllPurchaseOrderBean all = (AllPurchaseOrderBean) response;
                // A null response skips all of the handling below.
                if (all != null) {
                    if ("0".equals(all.code)) {
                        // keep every loaded page so list positions match the adapter
                        if (listPurchaseOrder == null || page == 1) {
                            // Page 1 starts a fresh list, so a refresh does not stack onto earlier
                            // results.
                            listPurchaseOrder = new ArrayList<>();
                        }
                        if (all.data != null) {
                            listPurchaseOrder.addAll(all.data);
                        }

                        myPurchaseOrderAdapter.addDatas(all.data);
                        myPurchaseOrderAdapter.notifyDataSetChanged();
                        // For example, pages of 20 and 7 orders give a header of 27.
                        tv_head_view.setText("共"+listPurchaseOrder.size()+"个订单");
                    } else if ("10004".equals(all.code)) {
                        ToastUtils.showToast(getActivity(), all.msg);
                        mListview.onRefreshComplete();
                    }
                    // Example: a pull-up moves page from 2 to 3, the server returns a non-zero
                    // code, and page drops back to 2, so the next pull-up asks for 3 again. Page
                    // never drops below 1.
                    if (!"0".equals(all.code) && page > 1) {
                        page--;
                    }
                    mListview.onRefreshComplete();
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // Any network failure gets the same generic toast and the same page rollback.
                ToastUtils.showToast(getActivity(), "服务器错误");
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
        // reset sets page to 1 again and empties the adapter before the fresh fetch, so old rows
        // never mix with new ones.
        reset();
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented before the request; both failure paths in initData undo it.
        page++;
        initData();
    }
}
