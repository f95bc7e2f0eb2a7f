/*
 * Application object that holds process-wide state in static fields: itself as softApplication,
 * the list of open screens and a message-alert switch. On start it can repoint the HTTP base
 * address from a system property. requestNetWork runs each request on a new HttpRequestAsyncTask,
 * and finishAllActivity finishes every screen in activityList.
 */
package com.evvivio.nongchanghui.application;

import android.app.Activity;
import android.app.Application;

import com.evvivio.nongchanghui.network.HttpRequestAsyncTask;
import com.evvivio.nongchanghui.network.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存打开的界面，发起网络请求.
 */
public class SoftApplication extends Application {

    /**
     * System property that points every API call at one server, for example
     * -Dnch.server=http://127.0.0.1:8080/ ; unset, the built-in address stays.
     */
    public static final String SERVER_PROPERTY = "nch.server";

    /**
     * Set in onCreate; code that runs before then sees null.
     */
    public static SoftApplication softApplication;
    /** 打开的界面，BaseActivity 创建时加入，销毁时移除 */
    public static List<Activity> activityList = new ArrayList<>();
    /** 消息提醒开关 */
    public static boolean isCheck;

    @Override
    public void onCreate() {
        super.onCreate();
        softApplication = this;
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            // A value without a trailing slash gets one, so "host:8080" becomes "host:8080/"; a
            // value that already ends in a slash is used as is.
            HttpRequestAsyncTask.setBaseUrl(server.endsWith("/") ? server : server + "/");
        }
    }

    /**
     * 执行一个请求，结果交给 listener.
     */
    public void requestNetWork(Request request, HttpRequestAsyncTask.OnCompleteListener listener) {
        // A new task is made for each request, because an AsyncTask instance can execute only
        // once.
        HttpRequestAsyncTask task = new HttpRequestAsyncTask();
        task.setOnCompleteListener(listener);
        task.execute(request);
    }

    /**
     * 关闭所有界面，退出程序.
     */
    public void finishAllActivity() {
        // Looping over a copy keeps the loop unaffected by changes to the shared list, such as
        // removals made in BaseActivity.onDestroy.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity != null) {
                activity.finish();
            }
        }
        // The list is emptied right away instead of waiting for each screen's onDestroy.
        activityList.clear();
    }
}
