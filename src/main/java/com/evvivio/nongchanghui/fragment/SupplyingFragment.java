/*
 * Lists the user's own supply postings for one status from getMySupplyList, twenty per page,
 * through a SupplyingAdapter, and offers a button that opens PostSupplyActivity to publish a new
 * one. Loading starts in onResume, which clears the rows and requests page 1 each time the
 * fragment comes back to the front. Pull-down does the same through reset, pull-up fetches the
 * next page, and a failed request steps page back. A RefreshMySupplyBusBean event also triggers a
 * page-1 reload. The view and adapter are created once and kept across onCreateView calls.
 */
package com.evvivio.nongchanghui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.activity.PostSupplyActivity;
import com.evvivio.nongchanghui.adapter.SupplyingAdapter;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.SupplyingBean;
import com.evvivio.nongchanghui.bean.bus.RefreshMySupplyBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshBase;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我要供应 -->供应中
 */
public class SupplyingFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private PullToRefreshListView mListView;
    private SupplyingAdapter supplyingAdpter;
    private View view;
    private TextView tv_publish;
    private String status;
    /**
     * 1-based page number for the next request; the error callback decrements it after a failed
     * pull-up so the same page is retried.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this fragment from the default EventBus so onEvent is not called after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshMySupplyBusBean bean) {
        // onPullDownToRefresh ignores its argument, so null is passed; the rows are cleared and
        // page 1 is reloaded.
        onPullDownToRefresh(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built only on the first call; later calls return the same view, adapter and rows.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_supplying, null);
            mListView = (PullToRefreshListView) view.findViewById(R.id.listview);
            tv_publish = (TextView) view.findViewById(R.id.tv_publish);
            status = getArguments().getString("status");
            // listSupplying is still unassigned on this first pass, so the adapter starts with no
            // rows from this fragment. The adapter also receives the list view and whether status
            // is "1"; status must be present in the arguments, since equals is called on it.
            supplyingAdpter = new SupplyingAdapter(listSupplying, getActivity(), status.equals("1"), mListView);
            mListView.setAdapter(supplyingAdpter);
            mListView.setOnRefreshListener(this);
            tv_publish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PostSupplyActivity.class);
                    startActivity(intent);
                }
            });
        }
        // Detaches the reused view from any old parent before returning it, since a view can have
        // only one parent.
        if (view.getParent() != null) {
            ViewGroup vg = (ViewGroup) view.getParent();
            vg.removeView(view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the adapter the view is going away; the same adapter instance is kept for the next
        // onCreateView.
        supplyingAdpter.onDestroy();
    }

    /**
     * Holds only the most recent page returned by the server, not the full list shown.
     */
    private List<SupplyingBean.DataBean> listSupplying;

    private void reset() {
        page = 1;
        if (supplyingAdpter != null) {
            // Cleared before page 1 is requested so reloaded rows are not appended after stale
            // ones.
            supplyingAdpter.clearData();
            supplyingAdpter.notifyDataSetChanged();
        }
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString(getActivity(), "token", ""));
        params.put("sign", MD5Utils.getSign("supply/getMySupplyList"));
        params.put("page", page + "");
        params.put("pagecount", "20");
        params.put("status", status);
        HttpLoader.post("https://api.farm-market.example/supply/getMySupplyList", params, SupplyingBean.class, 240, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                SupplyingBean ss = (SupplyingBean) response;
                if (ss != null) {
                    if ("0".equals(ss.code)) {
                        listSupplying = ss.data;
                        // Each page is appended, so pages 1 and 2 of twenty rows give 40 rows in
                        // the list.
                        supplyingAdpter.addDatas(listSupplying);
                        supplyingAdpter.notifyDataSetChanged();
                    } else if ("10004".equals(ss.code)) {
                        ToastUtils.showToast(getActivity(), ss.msg);
                        mListView.onRefreshComplete();
                    }
                    // Stops the refresh indicator for every non-null response; codes other than
                    // "0" and "10004" leave the rows unchanged.
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(getActivity(), error.getMessage());
                if (page > 1) {
                    page--;
                }
                mListView.onRefreshComplete();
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

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, including the first time, the rows are cleared and
        // page 1 is requested again.
        page = 1;
        // The list is redrawn when the page-1 response adds its rows and calls
        // notifyDataSetChanged.
        supplyingAdpter.clearData();
        initData();
    }

}
