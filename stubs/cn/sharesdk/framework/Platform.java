/*
 * Stand-in for ShareSDK (cn.sharesdk.framework), written for this app: no network, authorize
 * always succeeds with a local user of the platform.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

/**
 * 一个分享平台 (按名字), 由 {@link ShareSDK#getPlatform(String)} 取得.
 */
public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
        this.db = new PlatformDb();
    }

    public String getName() {
        return name;
    }

    /** true: 不用客户端 SSO 授权. 本地替身没有客户端, 两种方式结果相同 */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * 授权: 第一次授权时给这个平台的本地用户分配 id, 然后在主线程报告成功.
     */
    public void authorize() {
        synchronized (db) {
            if (db.getUserId() == null) {
                String userId = UUID.randomUUID().toString();
                db.setUser(userId, name + "用户" + userId.substring(0, 6));
            }
        }
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> result = new HashMap<>();
                result.put("id", db.getUserId());
                result.put("nickname", db.getUserName());
                l.onComplete(Platform.this, ACTION_AUTHORIZING, result);
            }
        });
    }
}
