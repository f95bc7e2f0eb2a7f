/*
 * Shows one paged list of the user's purchase records, filtered by a status string taken from the
 * fragment's arguments, twenty per page, in a pull-to-refresh list. The view, the adapter and the
 * first load are set up once in onCreateView. Later gestures share the page field with initData,
 * which sends it with each request. Pulling down, or receiving a RefreshMyPurchaseBusBean event,
 * clears the list and reloads page 1. Pulling up requests the next page and appends it.
 */
package com.evvivio.nongchanghui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.adapter.PurchasingAdapter;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.PurchasingBean;
import com.evvivio.nongchanghui.bean.bus.RefreshMyPurchaseBusBean;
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

import org.greenrobot.eventbus.Subscribe;

public class PurchasingFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private View view;
    private PullToRefreshListView mListView;
    private PurchasingAdapter purchasingAdapter;
    private List<PurchasingBean.DataBean> listPurchasing;
    private boolean isPurchading = true;
    /**
     * Next page to request; raised before a pull-up load and lowered again on a network error,
     * never below 1.
     */
    private int page = 1;

    /**
     * Status filter sent with every request, so different instances can list different subsets of
     * the same endpoint.
     */
    private String status = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and reused when the fragment's view is recreated, which
        // keeps rows already loaded and avoids a second initial request.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.purchasing_fragment, null);
            mListView = (PullToRefreshListView) view.findViewById(R.id.lv_purchsing);
            mListView.setOnRefreshListener(this);
            purchasingAdapter = new PurchasingAdapter(getActivity(), null, mListView);
            mListView.setAdapter(purchasingAdapter);
            // Requires the fragment to have been created with an arguments bundle; the "status"
            // value read here is fixed for the fragment's lifetime.
            status = getArguments().getString("status");
            initData();

        }
        // A reused view can still sit in its old container, and a view cannot have two parents, so
        // it is removed first.
        if (view.getParent() != null) {
            ViewGroup vg = (ViewGroup) view.getParent();
            vg.removeView(view);
        }
        return view;
    }

    @Subscribe
    public void onEvent(RefreshMyPurchaseBusBean bean) {
        onPullDownToRefresh(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (purchasingAdapter != null) {
            purchasingAdapter.onDestroy();
        }
    }

    /**
     * Puts the page back to 1 and empties the adapter, so the following initData starts a new list
     * instead of appending.
     */
    public void reset() {
        page = 1;
        if (purchasingAdapter != null) {
            purchasingAdapter.clearData();
            purchasingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the request from the saved token (empty string if absent), the endpoint signature,
     * the status filter and the current page, and appends whatever comes back to the adapter.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString(getActivity(), "token", ""));
        params.put("sign", MD5Utils.getSign("purchase/getPurchaseListByUser"));
        params.put("status", status);
        params.put("page", page + "");
        params.put("pagecount", "20");
        HttpLoader.post("https://api.shop.example/purchase/getPurchaseListByUser", params, PurchasingBean.class, 238, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                PurchasingBean purrchasingBean = (PurchasingBean) response;
                if (purrchasingBean != null) {
                    // Only code "0" adds rows; code "10004" shows the server's message, and any
                    // other code is ignored, though the spinner still stops below.
                    if ("0".equals(purrchasingBean.code)) {
                        purchasingAdapter.addDatas(purrchasingBean.data);
                        purchasingAdapter.notifyDataSetChanged();
                    } else if ("10004".equals(purrchasingBean.code)) {
                        ToastUtils.showToast(getActivity(), purrchasingBean.msg);
                    }
                }
                mListView.onRefreshComplete();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(getActivity(), error.getMessage());
                // Rolls back a pull-up advance: if page 4 fails, page returns to 3, so the next
                // pull-up retries page 4.
                if (page > 1) {
                    page--;
                }
                mListView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        reset();
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advances before loading, because initData reads page when it builds the request.
        page++;
        initData();
    }
}
