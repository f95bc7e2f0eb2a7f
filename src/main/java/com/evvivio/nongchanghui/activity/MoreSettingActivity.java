/*
 * Runs the "more settings" screen: navigation rows, clearing the cache, a message-reminder switch
 * kept in preferences and sent to the server, checking for updates with an optional download, and
 * logging out. onCreate inflates the layout, binds views, fills initial values and registers this
 * activity as the single click listener. onClick then routes each row to its handler. The reminder
 * state lives in the "messageremind" preference, which the click handler, getMessageCherk and its
 * callbacks all read and write, so the switch, the preference and the server value change
 * together. The update check and the logout both run asynchronously and act only inside their
 * response callbacks.
 */
package com.evvivio.nongchanghui.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.application.SoftApplication;
import com.evvivio.nongchanghui.bean.GetMessageCharkResponse;
import com.evvivio.nongchanghui.bean.LoginOutResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.UpData;
import com.evvivio.nongchanghui.bean.bus.FinishBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.network.HttpRequestAsyncTask;
import com.evvivio.nongchanghui.network.Request;
import com.evvivio.nongchanghui.network.RequestMaker;
import com.evvivio.nongchanghui.utils.FileUtil;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.view.CustomMessageDialog;
import com.evvivio.nongchanghui.view.SwitchMessageRemind;
import com.android.volley.VolleyError;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MoreSettingActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.rl_background)
    RelativeLayout rlBackground;
    @InjectView(R.id.rl_count_safe)
    RelativeLayout rlCountSafe;
    @InjectView(R.id.rl_help_center)
    RelativeLayout rlHelpCenter;
    @InjectView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @InjectView(R.id.rl_about_nch)
    RelativeLayout rlAboutNch;
    @InjectView(R.id.rl_version_updating)
    RelativeLayout rlVersionUpdating;
    @InjectView(R.id.ib_message_cherk)
    SwitchMessageRemind ibMessageCherk;
    @InjectView(R.id.bt_exit_login)
    Button btExitLogin;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_back_left)
    TextView tvBackLeft;
    @InjectView(R.id.rl_no_message)
    RelativeLayout rlNoMessage;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.rl_back)
    RelativeLayout rlBack;
    @InjectView(R.id.cacheSize)
    TextView cacheSize;
    /**
     * Both are created once in initData. The cache-clearing confirmation reuses builder, so each
     * click replaces its message and buttons before showing a new dialog.
     */
    private CustomMessageDialog dialog;
    private CustomMessageDialog.Builder builder;
    /**
     * Filled from preferences only when the logout button is clicked, right before
     * LoginOutFromServer reads it.
     */
    private String token;
    @InjectView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.inject, because injection looks up views in
        // the inflated layout. initData and initListener then depend on those fields being
        // non-null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_setting);
        ButterKnife.inject(this);
        initData();
        initListener();
        // When started with the "receiver" extra set to true, runs an update check at once, with
        // the "already latest" toast enabled.
        if (getIntent().getBooleanExtra("receiver", false))
            upDataApp(true);
        PackageInfo pi=null;
        try {
            // Reads this package's own versionName and shows it prefixed with "V", so versionName
            // 2.1.0 displays as "V2.1.0". If the lookup throws, the label keeps its layout text.
            pi=getPackageManager().getPackageInfo("com.evvivio.nongchanghui", 0);
            tv_version.setText("V"+pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets the title, hides the right-hand text, and loads the switch state from preferences,
     * defaulting to on when nothing is saved yet. It also shows the current cache size.
     */
    private void initData() {
        centerTittle.setText("更多设置");
        tvRightText.setVisibility(View.INVISIBLE);
        // 获取消息提醒开关状态，默认为true
        ibMessageCherk.setSwitchStatus(PrefUtils.getBoolean(this, "messageremind", true));
        dialog = new CustomMessageDialog(this);
        builder = new CustomMessageDialog.Builder(this);
        //显示当前缓存大小
        cacheSize.setText(FileUtil.getCacheFileSize(this));
    }
    /**
     * Eight views share this activity's onClick. The switch is included, so its taps go through
     * the same id dispatch as the rows.
     */
    private void initListener() {
        rlCountSafe.setOnClickListener(this);
        rlHelpCenter.setOnClickListener(this);
        rlClearCache.setOnClickListener(this);
        rlAboutNch.setOnClickListener(this);
        rlVersionUpdating.setOnClickListener(this);
        ibMessageCherk.setOnClickListener(this);
        btExitLogin.setOnClickListener(this);
        rlBack.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Ids not listed fall through and do nothing.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_count_safe:
                //账号安全
                startActivity(new Intent(this, CountSafeActivity.class));
                break;
            case R.id.rl_help_center:
                startActivity(WebActivity.getIntent(this, "http://api.farmapp.example/help", "帮助中心"));
                break;
            case R.id.rl_clear_cache:
                //自定义dialog
                //设置文本标题
                builder.setMessage("是否清除缓存");
                //设置内容文字
                builder.setMessage1("");
                // On confirm, the cache is deleted first and the size label is refreshed
                // afterwards, so the label reflects the emptied cache.
                builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FileUtil.cleanCacheFile(MoreSettingActivity.this);
                        dialog.dismiss();
                        cacheSize.setText(FileUtil.getCacheFileSize(MoreSettingActivity.this));//清空后更新本地缓存显示大小
                    }
                }).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.rl_version_updating:
                // Disables this row until either response callback in upDataApp sets it clickable
                // again, so repeated taps cannot queue duplicate checks while one is pending.
                upDataApp(true);
                v.setClickable(false);
                break;
            case R.id.ib_message_cherk:
                /**
                 * 点击之后改变状态然后保存当前状态
                 */
                ibMessageCherk.changeSwitchStatus();
                //保存当前开关状态
                PrefUtils.setBoolean(this, "messageremind", ibMessageCherk.getSwitchStatus());

                //根据用户选择状态，显示不同状态
                if (ibMessageCherk.getSwitchStatus()) {
                    ToastUtils.showToast(this,"消息免提醒关闭");
                }else {
                    ToastUtils.showToast(this,"消息免提醒开启");
                }
                // Sends the new state to the server. Its error callback flips the switch back and
                // rewrites the preference, undoing the optimistic change made above.
                getMessageCherk();
                break;
            case R.id.rl_about_nch:
                PackageInfo pi=null;
                try {
                    // Passes the installed versionName as a query parameter of the about page. The
                    // page does not open if the package lookup fails.
                    pi=getPackageManager().getPackageInfo("com.evvivio.nongchanghui", 0);
                    startActivity(WebActivity.getIntent(this,
                            "http://api.farmapp.example/h5/about.html?version="+pi.versionName, "关于农厂汇"));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bt_exit_login:
                // Falls back to null when no token is saved, and that value goes into the logout
                // request unchanged.
                token = PrefUtils.getString(this, "token", null);
                LoginOutFromServer();
                break;
        }
    }
    //向服务器提交消息免提醒设置
    private void getMessageCherk() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString(MoreSettingActivity.this, "token", ""));
        map.put("sign", MD5Utils.getSign("http://api.farmapp.example/other/isPush"));
        // Reads the state that onClick has just saved, so a switch that is on sends "1" and one
        // that is off sends "0".
        map.put("status", PrefUtils.getBoolean(MoreSettingActivity.this, "messageremind", false) ? "1" : "0");
        HttpLoader.post("http://api.farmapp.example/other/isPush", map, GetMessageCharkResponse.class, 255, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                GetMessageCharkResponse all = (GetMessageCharkResponse) response;
                // Only a response code of "0" copies the saved state into the application-wide
                // SoftApplication.isCheck. Any other successful response leaves both the flag and
                // the switch as they are.
                if (all != null && all.code.equals("0")) {
                    SoftApplication.isCheck = PrefUtils.getBoolean(MoreSettingActivity.this, "messageremind", false);
                }
            }
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                //提交失败，恢复之前的开关状态
                ibMessageCherk.changeSwitchStatus();
                PrefUtils.setBoolean(MoreSettingActivity.this, "messageremind", ibMessageCherk.getSwitchStatus());
                ToastUtils.showToast(MoreSettingActivity.this, "服务器错误");
            }
        });
    }
    /**
     * 按点分隔的数字逐段比较版本号
     */
    private static int compareVersion(String a, String b) {
        // Splits both strings on dots and compares them segment by segment as integers, treating
        // missing segments as 0. For "1.2" against "1.10", the first segments are equal, then 2 <
        // 10 gives -1. "1.0" against "1" returns 0. A segment that is not numeric, such as
        // "1.0-beta", makes parseInt throw NumberFormatException to the caller.
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // trim() lets segments with surrounding spaces, such as " 3", still parse.
            int x = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }
    /**
     * 版本更新
     * @param flag 是否提示已是最新版本
     */
    public void upDataApp(final boolean flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PrefUtils.getString(MoreSettingActivity.this, "token", null));
        map.put("sign", MD5Utils.getSign("http://api.farmapp.example/other/isLogin"));
        HttpLoader.post("http://api.farmapp.example/other/isLogin", map, UpData.class, 283, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                // Re-enables the update row as soon as any response arrives, matching the disable
                // in onClick.
                rlVersionUpdating.setClickable(true);
                try {
                    final UpData upData = (UpData) response;
                    String Version = upData.getData().getAndriod().getVersion();
                    PackageInfo pi = getPackageManager().getPackageInfo("com.evvivio.nongchanghui", 0);
                    try {
                        //本地版本大于或等于服务器版本
                        if (compareVersion(pi.versionName, Version) >= 0) {
                            ToastUtils.showToast(MoreSettingActivity.this,"当前版本已经是最新版本");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Offers a download only when the versions differ as strings and the server
                    // supplied a URL. Otherwise it reports "already latest" when flag allows.
                    if (!Version.equals(pi.versionName) && !TextUtils.isEmpty(upData.getData().getAndriod().getUrl())) {
                        new CustomMessageDialog.Builder(MoreSettingActivity.this).
                                setMessage1("有新的版本，是否立即下载")
                                .setMessage("版本更新")
                                .setNegativeButton("下载", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DownloadManager downloadManager = (DownloadManager) MoreSettingActivity.this.getSystemService(Context.DOWNLOAD_SERVICE);
                                        String url = upData.getData().getAndriod().getUrl();
                                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                        // Saves into the public Downloads directory under a fixed
                                        // file name. A completion notification is shown, and the
                                        // APK MIME type lets the system offer to install the file.
                                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "农厂汇.apk");
                                        //设置显示方式
                                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                        //设置文件类型
                                        request.setMimeType("application/vnd.android.package-archive");
                                        //将下载请求放入队列
                                        downloadManager.enqueue(request);
                                        //关闭正在显示的对话框
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                    }
                                }).create().show();
                    } else {
                        if (flag)
                            ToastUtils.showToast(MoreSettingActivity.this,"当前版本已经是最新版本");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (flag)
                        ToastUtils.showToast(MoreSettingActivity.this,"当前版本已经是最新版本");
                }
            }
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // Restores the row so the user can retry after a server error.
                rlVersionUpdating.setClickable(true);
                ToastUtils.showToast(MoreSettingActivity.this, "服务器错误");
                dismiss();
            }
        });
    }
    /**
     * 退出登录
     */
    public void LoginOutFromServer() {

        // 发送退出登录请求
        Request request = RequestMaker.getInstance().loginOut(token, "11");
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<LoginOutResponse>() {
            @Override
            public void onComplete(LoginOutResponse result, String resultString) {
                // Treats "0" and "20011" as a completed logout. Any other code shows the server's
                // msg and leaves the user on this screen.
                if (!"0".equals(result.code) && !result.code.equals("20011")) {
                    ToastUtils.showToast(MoreSettingActivity.this, result.msg);
                    return;
                } else {
                    //退出环信
                    EMClient.getInstance().logout(true, new EMCallBack() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                    //跳转到登录页
                    startActivity(new Intent(MoreSettingActivity.this, LoginActivity.class));
                    PrefUtils.remove(MoreSettingActivity.this, "password");
                    // After opening the login screen and removing the saved password, broadcasts
                    // FinishBusBean(1) on the default EventBus for any subscribers.
                    EventBus.getDefault().post(new FinishBusBean(1));
                }
            }
        });
    }
    /**
     * 清除手机号并通过EventBus发送结束通知
     */
    private void logout() {
        //清除保存的手机号
        PrefUtils.remove(MoreSettingActivity.this, "phone");
        // Posts the same FinishBusBean(1) event as the logout path in LoginOutFromServer, but here
        // after removing the saved phone number.
        EventBus.getDefault().post(new FinishBusBean(1));
    }
}
