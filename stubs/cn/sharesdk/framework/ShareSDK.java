/*
 * Stand-in for ShareSDK (cn.sharesdk.framework), written for this app: no network.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享 SDK 入口: 按名字取平台 (同名取同一个).
 */
public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();

    /** 没有要初始化的东西 */
    public static void initSDK(Context context) {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }
}
