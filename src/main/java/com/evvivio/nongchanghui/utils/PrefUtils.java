/*
 * Reads and writes typed key-value settings in one private SharedPreferences file, and every
 * getter and setter opens it through getSp. A value stored by a setter is read back by the
 * matching getter under the same key.
 */
package com.evvivio.nongchanghui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装，所有数据存在同一个文件 "config" 中
 */
public class PrefUtils {

    private static final String PREF_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply writes to disk in the background and returns at once, while the new value is
        // already visible to later getters.
        getSp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        // A key that was stored by setString or setBoolean makes this throw ClassCastException
        // instead of returning defValue.
        return getSp(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 删除一项
     */
    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
