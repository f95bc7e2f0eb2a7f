/*
 * Stand-in for the JPush SDK (cn.jpush.android.api), written for this app: there is no push service,
 * so every call does nothing and records nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

/**
 * 推送 SDK 入口 (页面时长统计).
 */
public class JPushInterface {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
