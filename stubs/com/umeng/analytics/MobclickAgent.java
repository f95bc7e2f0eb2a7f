/*
 * Stand-in for the Umeng analytics SDK, written for this app. The served jar
 * (com.umeng.umsdk:analytics 8.0.0 with its common 2.0.0) fails the JVM's bytecode verifier under
 * Robolectric, so the app's two calls land here; nothing is counted or sent.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    /** 统计一次带数值的事件. */
    public static void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
    }

    /** 登记登录的账号. */
    public static void onProfileSignIn(String id) {
    }
}
