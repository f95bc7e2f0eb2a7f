/*
 * Writes log lines through android.util.Log.println at a chosen level and tag, defaulting to INFO
 * and the "nch" tag; setting isDebug to false silences all output.
 */
package com.evvivio.nongchanghui.utils;

import android.util.Log;

/**
 * 日志工具类，isDebug 为 false 时不输出
 */
public class LogUtils {

    public static boolean isDebug = true;
    private static final String TAG = "nch";

    public static void log(String msg) {
        log(TAG, Log.INFO, msg);
    }

    /**
     * @param level android.util.Log 的级别，如 Log.ERROR
     */
    public static void log(String tag, int level, String msg) {
        if (!isDebug) {
            return;
        }
        // String.valueOf makes a null message print as "null".
        Log.println(level, tag, String.valueOf(msg));
    }
}
