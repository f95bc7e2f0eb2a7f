/*
 * Shows a paged list of the user's purchase records requested with status "0", twenty per page, in
 * a pull-to-refresh list. onCreateView builds the view and adapter once and loads the first page.
 * Pulling down resets to page 1 and clears the adapter before reloading. Pulling up advances the
 * page and appends the results. initData reads the shared page field when it builds each request,
 * so every gesture must set page before calling it.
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

public class PurchasedFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private View view;
    /**
     * Next page to request, starting at 1; pull-up raises it before loading, and a network error
     * lowers it back without going below 1.
     */
    private int page = 1;
    private PullToRefreshListView mListView;
    private PurchasingAdapter purchasingAdapter;
    private List<PurchasingBean.DataBean> listPurchasing;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so the list and its loaded rows
        // survive view recreation; only the first call creates the adapter and loads page 1.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.purchased_fragment, null);
            mListView = (PullToRefreshListView) view.findViewById(R.id.lv_purchsed);
            mListView.setOnRefreshListener(this);
            purchasingAdapter = new PurchasingAdapter(getActivity(), null, mListView);
            mListView.setAdapter(purchasingAdapter);
            initData();
        }
        // A reused view may still be attached to its previous container, and a view can have only
        // one parent, so it is detached before being returned.
        if (view.getParent() != null) {
            ViewGroup vg = (ViewGroup) view.getParent();
            vg.removeView(view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (purchasingAdapter != null) {
            purchasingAdapter.onDestroy();
        }
    }

    /**
     * Returns to page 1 and empties the adapter, so the next load starts a fresh list instead of
     * appending to old rows.
     */
    private void reset() {

        page = 1;
        if (purchasingAdapter != null) {
            purchasingAdapter.clearData();
            purchasingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the stored login token (empty if none is saved), the signature for this endpoint and
     * the current page. Results are always appended to the adapter and never replace it, which is
     * why callers clear it first when reloading.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString(getActivity(), "token", ""));
        params.put("sign", MD5Utils.getSign("purchase/getPurchaseListByUser"));
        params.put("status", "0");
        params.put("page", page + "");
        params.put("pagecount", "20");
        HttpLoader.post("https://api.shop.example/purchase/getPurchaseListByUser", params, PurchasingBean.class, 238, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                PurchasingBean purrchasingBean = (PurchasingBean) response;
                if (purrchasingBean != null) {
                    // Only code "0" adds rows; a null data list adds nothing.
                    if ("0".equals(purrchasingBean.code)) {
                        listPurchasing = purrchasingBean.data;
                        if (listPurchasing != null) {
                            purchasingAdapter.addDatas(listPurchasing);
                            purchasingAdapter.notifyDataSetChanged();
                        }
                    }
                    // Stops the refresh spinner for any non-null response, whatever its code.
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(getActivity(), error.getMessage());
                // Undoes the increment made by a pull-up: a failed load of page 3 leaves page at
                // 2, so the next pull-up asks for page 3 again.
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
}
