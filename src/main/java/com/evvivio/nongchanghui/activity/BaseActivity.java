/*
 * Base screen for the app's activities. onCreate adds the screen to SoftApplication.activityList,
 * registers it with the default EventBus and may play a fade transition. onDestroy closes any
 * loading dialog and then undoes those steps. A FinishBusBean with isFinishAll closes every
 * registered screen at once. showLoading and dismiss share one lazily built ProgressDialog per
 * screen, and getNetWorkDate hands requests to the application object only when a network device
 * is available.
 */
package com.evvivio.nongchanghui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.evvivio.nongchanghui.application.SoftApplication;
import com.evvivio.nongchanghui.bean.bus.FinishBusBean;
import com.evvivio.nongchanghui.network.HttpRequestAsyncTask;
import com.evvivio.nongchanghui.network.Request;
import com.evvivio.nongchanghui.utils.NetUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 所有界面的父类：登记到 SoftApplication.activityList，接收 EventBus 事件，加载框与网络请求.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Same object as this, assigned in onCreate; it is null before onCreate runs.
     */
    protected Activity activity;
    /** 打开与关闭界面时是否播放切换动画 */
    protected boolean isShowAnim = true;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        SoftApplication.activityList.add(this);
        // The check keeps a screen that has already registered itself from being registered a
        // second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Read right after super.onCreate, so a subclass must set isShowAnim to false before
        // calling super.onCreate (for example in a field initializer) for it to take effect.
        if (isShowAnim) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so it does not outlive the window of the destroyed
        // activity.
        dismiss();
        SoftApplication.activityList.remove(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * flag 1 and 2 are the login screen's; a bean made with isFinishAll closes every screen.
     */
    @Subscribe
    public void onEventBus(FinishBusBean val) {
        if (val.isFinishAll) {
            finish();
        }
    }

    /** 可在子线程调用 (提交前先在子线程上传图片的界面), 加载框总在主线程显示. */
    public void showLoading() {
        // Off the main thread the call reposts itself through runOnUiThread and returns; the
        // reposted call passes this check and does the work.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                }
            });
            return;
        }
        // The dialog is built once and reused, so repeated showLoading calls show the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        // A screen that is already finishing gets no dialog.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 设备号：ANDROID_ID，取不到时用 AppInfo 的 IMEI 或 "unknown".
     */
    public String getDevicesid() {
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = TextUtils.isEmpty(com.evvivio.nongchanghui.config.AppInfo.IMEI) ? "unknown" : com.evvivio.nongchanghui.config.AppInfo.IMEI;
        }
        return id;
    }

    public void getNetWorkDate(Request request, HttpRequestAsyncTask.OnCompleteListener listener) {
        // 判断网络
        if (NetUtils.isNetDeviceAvailable(SoftApplication.softApplication)) {
            // When no network device is available nothing is sent and the listener is never
            // called, so a caller that showed a loading dialog gets no callback to dismiss it.
            SoftApplication.softApplication.requestNetWork(request, listener);
        }
    }
}
