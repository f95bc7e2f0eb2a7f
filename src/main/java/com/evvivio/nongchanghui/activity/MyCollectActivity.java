/*
 * Shows the user's collected items in a pull-to-refresh list, loaded ten per page from the
 * getCollectList endpoint and appended to a CollectAdapter. The page field is shared state:
 * pulling down resets it to 1 and clears the adapter, pulling up advances it, and a failed load
 * steps it back. The header's right button toggles an edit mode; leaving edit mode sends the
 * adapter's selected ids to cancelCollect and, on success, drops the selected rows locally.
 * Tapping a row toggles its selection in edit mode, otherwise it stores the row's id in
 * preferences and opens a supply or purchase detail screen.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.adapter.CollectAdapter;
import com.evvivio.nongchanghui.bean.CollectCancelResponse;
import com.evvivio.nongchanghui.bean.CollectResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshBase;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_back_left)
    TextView tvBackLeft;
    @InjectView(R.id.rl_service_back)
    RelativeLayout rlServiceBack;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.iv_service)
    ImageView ivService;
    @InjectView(R.id.rl_quick_service)
    RelativeLayout rlQuickService;
    @InjectView(R.id.rl_background)
    RelativeLayout rlBackground;
    @InjectView(R.id.head)
    LinearLayout head;
    @InjectView(R.id.listview)
    PullToRefreshListView listView;
    private CollectAdapter adapter;
    /**
     * One-based number of the page the next getCollectList request asks for.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collect);
        // Injection must follow setContentView so the views exist, and initData dereferences the
        // injected fields.
        ButterKnife.inject(this);

        initData();
    }

    private void initData() {
        centerTittle.setText("我的收藏");
        tvRightText.setText("编辑");
        ivService.setImageResource(R.drawable.more5);

        // The response callback uses adapter, which is only assigned a few lines below, so this
        // relies on the response arriving after initData finishes.
        getUserInfo();
        listView.setOnRefreshListener(this);

        // Starts with no data; rows arrive later through addDatas in the load callback.
        adapter = new CollectAdapter(MyCollectActivity.this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions count the list's header views, so they are subtracted to get the
                // adapter index; with one header, position 1 maps to item 0.
                int i = position - listView.getRefreshableView().getHeaderViewsCount();
                if (adapter.isEditable()) {
                    adapter.getItem(i).setSelect(!adapter.getItem(i).isSelect());
                    adapter.notifyDataSetChanged();
                } else {
                    // An otype of 1 opens the supply detail; every other value is treated as a
                    // purchase.
                    if (adapter.getItem(i).getOtype() == 1) {//我要供货
                        PrefUtils.setString(MyCollectActivity.this, "supplyid", adapter.getItem(i).getId());
                        startActivity(new Intent(MyCollectActivity.this, SupplyDetailActivity.class));
                    }else {//我要求购
                        // The purchase id travels through preferences rather than the intent, and
                        // Integer.parseInt needs it to be a numeric string.
                        PrefUtils.setInt(MyCollectActivity.this, "purchaseid", Integer.parseInt(adapter.getItem(i).getPurchaseid()));
                        startActivity(new Intent(MyCollectActivity.this, PurchaseDetailActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Requests one page of collected items for the current page value and appends the result to
     * the adapter.
     */
    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString(this, "token", null));
        // The sign is computed by MD5Utils.getSign from the endpoint path, so it must match the
        // path in the URL below.
        params.put("sign", MD5Utils.getSign("my/getCollectList"));
        params.put("page", page + "");
        params.put("pagecount", "10");
        // Request code 0x110 is passed along, but neither callback checks it.
        HttpLoader.post("http://api.farmhub.example/my/getCollectList", params, CollectResponse.class, 0x110, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                CollectResponse resp = (CollectResponse) response;
                // A code of "0" means success; data is appended rather than replaced, which is why
                // pull-down must clear the adapter before page 1 is fetched again.
                if ("0".equals(resp.getCode())) {
                    if (resp.getData() != null) {
                        adapter.addDatas(resp.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(MyCollectActivity.this, resp.getMsg());
                }
                // Runs on both result branches so the refresh indicator always stops after a
                // successful response.
                listView.onRefreshComplete();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // Undoes the increment from pull-up so the next pull-up retries the same page; if
                // loading page 3 fails, page returns to 2 and the next pull-up asks for 3 again.
                // It never goes below 1.
                if (page > 1) {
                    page--;
                }
                ToastUtils.showToast(MyCollectActivity.this, "服务器错误");
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * Sends the id string produced by adapter.getSelectId to cancelCollect; a loading indicator
     * stays up until either callback runs.
     */
    private void delCollect(String id) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString(this, "token", null));
        params.put("sign", MD5Utils.getSign("my/cancelCollect"));
        params.put("id", id);
        HttpLoader.post("http://api.farmhub.example/my/cancelCollect", params, CollectCancelResponse.class, 0x111, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                dismiss();
                CollectCancelResponse resp = (CollectCancelResponse) response;
                if ("0".equals(resp.getCode())) {
                    // Removes the selected rows locally instead of reloading, so the current page
                    // value is unchanged.
                    adapter.deleteSelect();
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(MyCollectActivity.this, resp.getMsg());
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(MyCollectActivity.this, "服务器错误");
                dismiss();
            }
        });
    }

    /**
     * Guarded on adapter being non-null so a reset before initData has created the adapter only
     * resets the page.
     */
    private void reset() {
        page = 1;
        if (adapter != null) {
            adapter.clearData();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing first means the page 1 response fills an empty list instead of adding to the
        // old rows.
        reset();
        getUserInfo();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advanced before the request; the error callback undoes this if the load fails.
        page++;
        getUserInfo();
    }

    @OnClick({R.id.rl_service_back, R.id.rl_quick_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_service_back:
                finish();
                break;
            case R.id.rl_quick_service:
                // One button flips edit mode: entering it shows "删除" and hides the icon, leaving
                // it restores "编辑" and triggers deletion of whatever was selected.
                adapter.setEditable(!adapter.isEditable());
                adapter.notifyDataSetChanged();
                if (adapter.isEditable()) {
                    ivService.setVisibility(View.GONE);
                    tvRightText.setText("删除");
                } else {
                    ivService.setVisibility(View.VISIBLE);
                    tvRightText.setText("编辑");
                    String id = adapter.getSelectId();
                    // With nothing selected the id is empty, so leaving edit mode sends no
                    // request.
                    if (!TextUtils.isEmpty(id)) {
                        delCollect(id);
                    }
                }
                break;
        }
    }
}
