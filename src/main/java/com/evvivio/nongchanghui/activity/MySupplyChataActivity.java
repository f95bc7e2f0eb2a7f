/*
 * Shows a paged, pull-to-refresh list of the signed-in user's supply entries fetched from a remote
 * endpoint. onCreate wires the views and adapter, then loads page 1. Pull-down resets to page 1
 * and empties the adapter before reloading, while pull-up advances the page and appends. The
 * initial load and both refresh paths go through initData, whose callbacks add rows on success and
 * end the refresh indicator. The page field is shared between the handlers and the callbacks, and
 * the error path steps it back.
 */
package com.evvivio.nongchanghui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.adapter.MySupplyChatAdapter;
import com.evvivio.nongchanghui.bean.MySupplyChatBean;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshBase;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySupplyChataActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private PullToRefreshListView listView;
    private TextView center_tittle;
    private RelativeLayout rl_back;
    private TextView tv_right_text;
    private MySupplyChatAdapter mySupplyChatAdapter;
    /**
     * Items from each successful response are appended here as well as to the adapter.
     */
    private List<MySupplyChatBean.DataBean> data = new ArrayList<MySupplyChatBean.DataBean>();
    /**
     * 1-based page index sent as "page": pull-down sets it to 1, pull-up increments it, and a
     * failed load above page 1 decrements it.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysupply_chat);
        listView = ((PullToRefreshListView) findViewById(R.id.listview));
        center_tittle = ((TextView) findViewById(R.id.center_tittle));
        rl_back = ((RelativeLayout) findViewById(R.id.rl_back));
        tv_right_text = ((TextView) findViewById(R.id.tv_right_text));
        tv_right_text.setVisibility(View.GONE);
        center_tittle.setText("我的供应");
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnRefreshListener(this);
        // The adapter starts with no items; rows arrive through addDatas after a response.
        mySupplyChatAdapter = new MySupplyChatAdapter(this, null, listView);
        listView.setAdapter(mySupplyChatAdapter);
        initData();
        initLisener();
    }

    private void initLisener() {
    }

    private void initData() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", PrefUtils.getString(this, "token", ""));
        // The sign is computed from the endpoint path by MD5Utils, and the token comes from
        // preferences, defaulting to empty.
        params.put("sign", MD5Utils.getSign("supply/getMySupplyList"));
        params.put("page", page + "");
        // Asks for 20 items per page, filtered by status "1".
        params.put("pagecount", "20");
        params.put("status", "1");
        // 231 is the request code handed back to both callbacks.
        HttpLoader.post("http://api.farm-market.example/supply/getMySupplyList", params, MySupplyChatBean.class, 231, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                MySupplyChatBean mySupplychatBean = (MySupplyChatBean) response;
                // Only code "0" counts as success; any other code adds nothing but still stops the
                // refresh indicator.
                if("0".equals(mySupplychatBean.code)){
                    data.addAll(mySupplychatBean.data);
                    mySupplyChatAdapter.addDatas(mySupplychatBean.data);
                    mySupplyChatAdapter.notifyDataSetChanged();
                }
                listView.onRefreshComplete();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(MySupplyChataActivity.this,"服务器错误");
                // Undoes the increment made in onPullUpToRefresh so the same page is requested
                // again: if page 3 fails it drops to 2, and the next pull-up asks for 3. Page 1
                // stays at 1.
                if (page > 1) {
                    page--;
                }
                listView.onRefreshComplete();
            }
        });
    }
    /**
     * Clears the adapter rows before page 1 reloads, so a pull-down replaces the list instead of
     * appending duplicates.
     */
    private void reset(){
        page = 1;
        if(mySupplyChatAdapter != null){
            mySupplyChatAdapter.clearData();
            mySupplyChatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        reset();
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advances the page before loading, so initData requests the next page and its rows are
        // appended.
        page ++;
        initData();
    }
}
