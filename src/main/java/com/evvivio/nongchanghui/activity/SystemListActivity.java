/*
 * Shows system notifications page by page in a pull-to-refresh list. In an edit mode, the user can
 * mark selected items as read or delete them. initData loads the current page: pull-down resets to
 * page 1 and reloads, pull-up moves to the next page, and a failed load steps the page back.
 * Loaded items are kept both in systemList and in the adapter. changeClick toggles edit mode,
 * which shows the bottom bar and tells the adapter to show selection. Leaving by the back control,
 * or pressing any key, posts GetNewMessageBus so other screens can refresh.
 */
package com.evvivio.nongchanghui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.adapter.SystemListAdapter;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.SystemItemRespose;
import com.evvivio.nongchanghui.bean.SystemListRespose;
import com.evvivio.nongchanghui.bean.bus.GetNewMessageBus;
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

import org.greenrobot.eventbus.EventBus;

public class SystemListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_back_left)
    TextView tvBackLeft;
    @InjectView(R.id.rl_back)
    RelativeLayout rlBack;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.listview)
    PullToRefreshListView mListView;

    private boolean is_click_edit = false;

    private SystemListAdapter systemListAdapter;
    /**
     * Page numbers start at 1. Pull-up increments the page, pull-down resets it to 1, and a failed
     * load takes it back by one when it is above 1.
     */
    private int page = 1;
    /**
     * Null until the first successful load. The mark-read and delete actions check this before
     * walking the list.
     */
    private List<SystemListRespose.DataBean> systemList;

    @InjectView(R.id.ll_del_read)
    LinearLayout ll_del_read;//编辑时加载的底部

    @InjectView(R.id.tv_del)
    public TextView tv_del;

    /**
     * True while edit mode is on. Only changeClick flips it, together with the button label, the
     * bar and the adapter flag.
     */
    private boolean isClick = false;//编辑是否被点击

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_list);
        ButterKnife.inject(this);

        centerTittle.setText("系统通知");
        tvRightText.setText("编辑");
        // The adapter starts with no data. Each loaded page is added to it through addDatas.
        systemListAdapter = new SystemListAdapter(null,this);
        mListView.setAdapter(systemListAdapter);
        // This activity receives both the pull-down and the pull-up callbacks.
        mListView.setOnRefreshListener(this);
        initData();
        listener();
    }

    private void listener() {
        // tvRightText and rlBack are wired here. rl_reded and rl_del are wired by the injector.
        // All four reach the same onClick.
        tvRightText.setOnClickListener(this);
        rlBack.setOnClickListener(this);
    }

    /**
     * 编辑是否点击改变
     */
    private void changeClick() {
        // Each branch updates the label, the bar, the adapter flag and the isClick flag together,
        // then redraws the rows so the selection controls appear or disappear. For example, a
        // first tap on "编辑" switches the label to "取消" and shows the bar.
        if (isClick) {
            tvRightText.setText("编辑");
            ll_del_read.setVisibility(View.GONE);
            systemListAdapter.setIs_click_edit(false);
            systemListAdapter.notifyDataSetChanged();
            isClick = false;
        } else {
            tvRightText.setText("取消");
            ll_del_read.setVisibility(View.VISIBLE);
            systemListAdapter.setIs_click_edit(true);
            systemListAdapter.notifyDataSetChanged();
            isClick = true;
        }
    }

    @OnClick({R.id.rl_reded, R.id.rl_del})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // The event is posted before finishing, so subscribers can refresh the message
                // counts they show.
                EventBus.getDefault().post(new GetNewMessageBus());//通知界面刷新
                finish();
                break;
            case R.id.rl_reded:
                // Before the first successful load, tapping mark-read does nothing.
                if (systemList != null) {
                    StringBuilder sb = new StringBuilder();
                    for (SystemListRespose.DataBean bean : systemList) {
                        if (bean.is_edit()) {
                            // Only selected items whose is_read is 1 are collected, and each is
                            // set to 0 locally before the request is sent. For example, selected
                            // items 3 (is_read 1), 7 (is_read 0) and 9 (is_read 1) give "3,9".
                            if (1 == bean.is_read) {
                                sb.append(bean.id + "").append(",");
                                bean.setIs_read(0);
                            }
                        }
                    }
                    // When no selected item qualifies, no request is sent and edit mode stays on.
                    if (!TextUtils.isEmpty(sb.toString())) {
                        // Drops the trailing comma, so "3,9," becomes "3,9".
                        String id = sb.deleteCharAt(sb.length() - 1).toString();
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", PrefUtils.getString(this, "token", ""));
                        params.put("sign", MD5Utils.getSign("http://api.service.example/push/setPushMessageRead"));
                        params.put("id", id);
                        HttpLoader.post("http://api.service.example/push/setPushMessageRead", params, SystemItemRespose.class, 249, new HttpLoader.ResponseListener() {
                            @Override
                            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                                SystemItemRespose sy = (SystemItemRespose) response;
                                if (sy.code.equals("0")) {
                                    // The server's data field is shown as the toast text.
                                    ToastUtils.showToast(SystemListActivity.this, sy.data);
                                    systemListAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onGetResponseError(int requestCode, VolleyError error) {
                                ToastUtils.showToast(SystemListActivity.this, "服务器错误");
                            }
                        });
                        // Edit mode is left as soon as the request is sent, without waiting for
                        // the reply.
                        changeClick();
                    }
                }
                break;
            case R.id.rl_del:
                if (systemList != null) {
                    StringBuilder sb = new StringBuilder();
                    for (SystemListRespose.DataBean bean : systemList) {
                        if (bean.is_edit()) {
                            // Unlike mark-read, delete collects every selected item whatever its
                            // read state, and flags each one as deleted before the server answers.
                            sb.append(bean.id + "").append(",");
                            bean.setIs_del(true);
                        }
                    }
                    if (!TextUtils.isEmpty(sb.toString())) {
                        String id = sb.deleteCharAt(sb.length() - 1).toString();
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", PrefUtils.getString(this, "token", ""));
                        params.put("sign", MD5Utils.getSign("http://api.service.example/push/delPushMessage"));
                        params.put("id", id);
                        HttpLoader.post("http://api.service.example/push/delPushMessage", params, SystemItemRespose.class, 248, new HttpLoader.ResponseListener() {
                            @Override
                            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                                SystemItemRespose sy = (SystemItemRespose) response;
                                // If the reply has a code other than "0", the items keep their
                                // deleted flag and edit mode stays on.
                                if (sy.code.equals("0")) {
                                    ToastUtils.showToast(SystemListActivity.this, sy.data);
                                    systemListAdapter.notifyDataSetChanged();
                                    // Edit mode is left only after the server confirms, and then
                                    // GetNewMessageBus tells other screens to refresh.
                                    changeClick();
                                    EventBus.getDefault().post(new GetNewMessageBus());
                                }
                            }

                            @Override
                            public void onGetResponseError(int requestCode, VolleyError error) {
                                // On failure, the deleted flag is taken back off every selected
                                // item before the rows are redrawn and edit mode is left.
                                for (SystemListRespose.DataBean bean : systemList) {
                                    if (bean.is_edit()) {
                                        bean.setIs_del(false);
                                    }
                                }
                                ToastUtils.showToast(SystemListActivity.this, "服务器错误");
                                systemListAdapter.notifyDataSetChanged();
                                changeClick();
                            }
                        });
                    }
                } else {//此处还是需要重新加载listview
                    // With no list loaded yet, the delete tap only toggles edit mode and redraws
                    // the rows.
                    changeClick();
                    systemListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_right_text:
                // The right-hand text button only toggles edit mode. The "编辑" and "取消" labels
                // follow the state.
                changeClick();
                break;
        }
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString(this, "token", ""));
        params.put("sign", MD5Utils.getSign("http://api.service.example/push/getPushMessageList"));
        params.put("page", +page + "");
        // The page size is fixed at 20.
        params.put("pagecount", 20 + "");
        // 247 is the request code handed back to both callbacks.
        HttpLoader.post("http://api.service.example/push/getPushMessageList", params, SystemListRespose.class, 247, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                try {
                    SystemListRespose sys = (SystemListRespose) response;
                    if (sys != null) {
                        if ("0".equals(sys.code)) {
                            // Page 1 starts a new list, while later pages append to it. For
                            // example, if page 1 returns 20 items and page 2 returns 20, the list
                            // holds 40.
                            if (page == 1 || systemList == null) {
                                systemList = new ArrayList<>();
                            }
                            if (sys.data != null) {
                                systemList.addAll(sys.data);
                            }
                            // The adapter receives the same page that was appended to systemList,
                            // keeping the two in step.
                            systemListAdapter.addDatas(sys.data);
                            systemListAdapter.notifyDataSetChanged();
                        } else if ("10004".equals(sys.code)){
                            ToastUtils.showToast(SystemListActivity.this,sys.msg);
                            mListView.onRefreshComplete();
                        }
                        // Stops the refresh indicator for every non-null reply.
                        mListView.onRefreshComplete();
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply is printed and swallowed. In that
                    // case the refresh indicator is not stopped here.
                    e.printStackTrace();
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(SystemListActivity.this, "服务器错误");
                // Steps the page back so that the next pull-up asks for the same page again. For
                // example, if page 3 fails, page becomes 2, and the next pull-up requests 3.
                if (page > 1) {
                    page--;
                }
                mListView.onRefreshComplete();
            }
        });
    }

    /**
     * 复位数据
     */
    private void reset() {
        // Clears the adapter but not systemList. systemList is replaced once the page 1 reply
        // arrives.
        page = 1;
        if (systemListAdapter != null) {
            systemListAdapter.clearData();
            systemListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets to page 1 and clears the rows before reloading, so nothing is shown twice.
        reset();
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Moves to the next page before loading it. If the load fails, the error callback undoes
        // this step.
        page++;
        initData();
    }


    /**
     * 按键时通知消息界面更新
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Posts the event for every key press, then leaves the key to the default handling, where
        // the back key finishes the activity.
        EventBus.getDefault().post(new GetNewMessageBus());
        return super.onKeyDown(keyCode, event);
    }
}
