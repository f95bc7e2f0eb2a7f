/*
 * Home screen that keeps four tab fragments (buy, sale, message, my) in one container and shows
 * one at a time by hiding the others. onCreate reuses fragments the FragmentManager restored by
 * tag, creates any that are missing, hides them all and then shows the first tab. On each resume
 * updateUnreadLabel adds the chat unread count to the static system-message count number, and it
 * first fetches that count from the server when number is -1. A re-login event logs out of chat
 * and opens the login screen, and a finish event closes this screen.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.GetSystemNumberResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.bus.FinishBusBean;
import com.evvivio.nongchanghui.bean.bus.ReLoginBusBean;
import com.evvivio.nongchanghui.fragment.BuyFragment;
import com.evvivio.nongchanghui.fragment.MessageFragment;
import com.evvivio.nongchanghui.fragment.MyFragment;
import com.evvivio.nongchanghui.fragment.SaleFragment;
import com.evvivio.nongchanghui.network.GlobalConstants;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.hyphenate.chat.EMClient;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页：买、卖、消息、我的四个页签，消息页签上显示未读数
 */
public class MainPageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 未读的系统消息数；-1 表示需要重新向服务器获取（updateUnreadLabel 会去取）
     */
    public static int number = -1;

    /**
     * Tags by tab index; the same string finds a restored fragment after recreation, so this order
     * must match newFragment and tabs.
     */
    private static final String[] TAGS = {"buy", "sale", "message", "my"};

    private final Fragment[] fragments = new Fragment[4];
    private View[] tabs;
    private TextView unreadLabel;
    /**
     * -1 means no tab is shown yet, so the first switchTab has nothing to hide.
     */
    private int currentTab = -1;
    /**
     * True while a count request is in flight, so repeated resumes do not start parallel requests.
     */
    private boolean loadingNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);
        unreadLabel = (TextView) findViewById(R.id.tv_unread_label);
        tabs = new View[]{findViewById(R.id.tv_tab_buy), findViewById(R.id.tv_tab_sale),
                findViewById(R.id.rl_tab_message), findViewById(R.id.tv_tab_my)};
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // 界面重建时 FragmentManager 已恢复了页签
            fragments[i] = manager.findFragmentByTag(TAGS[i]);
            if (fragments[i] == null) {
                fragments[i] = newFragment(i);
                transaction.add(R.id.fl_main_content, fragments[i], TAGS[i]);
            }
            // Every fragment, new or restored, starts hidden so that exactly one is visible after
            // switchTab.
            transaction.hide(fragments[i]);
        }
        transaction.commit();
        // currentTab is -1 again after recreation, so the screen reopens on the buy tab every
        // time.
        switchTab(0);
    }

    /**
     * Index 3 and any other index give MyFragment.
     */
    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return new BuyFragment();
            case 1:
                return new SaleFragment();
            case 2:
                return new MessageFragment();
            default:
                return new MyFragment();
        }
    }

    /**
     * 显示第 index 个页签，隐藏当前页签
     */
    private void switchTab(int index) {
        // Clicking the tab that is already shown does nothing.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment and its tab view are deselected together, which keeps the tab highlight in
        // step with the visible fragment.
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
            tabs[currentTab].setSelected(false);
        }
        transaction.show(fragments[index]);
        transaction.commit();
        tabs[index].setSelected(true);
        currentTab = index;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_buy:
                switchTab(0);
                break;
            case R.id.tv_tab_sale:
                switchTab(1);
                break;
            case R.id.rl_tab_message:
                switchTab(2);
                break;
            case R.id.tv_tab_my:
                switchTab(3);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUnreadLabel();
    }

    /**
     * 刷新消息页签上的未读数：聊天未读数加上系统消息未读数 number，超过 99 显示 99+，为 0 时隐藏.
     * number 为 -1 时先向服务器取系统消息数，取到后再刷新一次.
     */
    public void updateUnreadLabel() {
        // This pass draws the label from the chat count alone; the fetch's success handler calls
        // back here with the real count.
        if (number < 0) {
            getSystemMessageCount();
        }
        // Example: 95 unread chat messages plus number 10 gives 105, shown as "99+"; with number
        // at -1 only the chat count is used.
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount() + Math.max(number, 0);
        if (count > 99) {
            unreadLabel.setText("99+");
            unreadLabel.setVisibility(View.VISIBLE);
        } else if (count > 0) {
            unreadLabel.setText(String.valueOf(count));
            unreadLabel.setVisibility(View.VISIBLE);
        } else {
            unreadLabel.setVisibility(View.GONE);
        }
        // The message fragment refreshes its own header count each time the label is redrawn.
        if (fragments[2] != null) {
            ((MessageFragment) fragments[2]).updateHeaderUnReadNumber();
        }
    }

    /**
     * 系统消息未读数（push/getPushMessageCount）
     */
    private void getSystemMessageCount() {
        // Returns at once while an earlier request is still pending.
        if (loadingNumber) {
            return;
        }
        loadingNumber = true;
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString(this, "token", null));
        params.put("sign", MD5Utils.getSign(GlobalConstants.GET_PUSH_MESSAGE));
        HttpLoader.post(GlobalConstants.GET_PUSH_MESSAGE, params, GetSystemNumberResponse.class,
                GlobalConstants.GET_PUSH_MESSAGE_CODE, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        loadingNumber = false;
                        GetSystemNumberResponse resp = (GetSystemNumberResponse) response;
                        // Only a code of "0" updates the count, and a finishing screen is left
                        // untouched.
                        if (resp != null && "0".equals(resp.code) && !isFinishing()) {
                            // Now that number is set, the following updateUnreadLabel call does
                            // not fetch again.
                            number = resp.data;
                            updateUnreadLabel();
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        // number keeps its value on error, so a count of -1 leads to another fetch
                        // on the next resume.
                        loadingNumber = false;
                    }
                });
    }

    /**
     * 登录失效或改了密码、手机号：退出聊天，回到登录页（登录页会关闭其它界面）
     */
    @Subscribe
    public void onEvent(ReLoginBusBean bean) {
        // Chat logout runs before the login screen opens.
        EMClient.getInstance().logout(true);
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * 退出登录（flag 1）时关闭首页
     */
    @Override
    public void onEventBus(FinishBusBean val) {
        // Unlike the base handler, flag 1 also closes this screen; any other flag without
        // isFinishAll leaves it open.
        if (val.isFinishAll || val.flag == 1) {
            finish();
        }
    }
}
