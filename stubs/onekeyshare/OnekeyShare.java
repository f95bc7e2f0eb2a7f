/*
 * Stand-in for ShareSDK's one-key share (onekeyshare.OnekeyShare), written for this app: no network and
 * no platform picker; show() reports the share as completed to the callback on the main thread.
 */
package onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

/**
 * 一次分享: 设置平台、标题、文字、图片和链接, 然后 {@link #show(Context)}.
 */
public class OnekeyShare {

    /** 没有指定平台时使用的平台名 */
    static final String DEFAULT_PLATFORM = "Local";

    private final HashMap<String, Object> params = new HashMap<>();
    private String platform;
    private PlatformActionListener callback;

    /** 授权时不用客户端 SSO: 本地替身没有客户端 */
    public void disableSSOWhenAuthorize() {
    }

    /** 分享到这个平台 (不再让用户选择); 再次调用时换成新的平台 */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * 分享: 在主线程把完成报告给回调, 结果里是这次分享的内容.
     */
    public void show(Context context) {
        ShareSDK.initSDK(context);
        final Platform target = ShareSDK.getPlatform(platform == null ? DEFAULT_PLATFORM : platform);
        final PlatformActionListener l = callback;
        final HashMap<String, Object> result = new HashMap<>(params);
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(target, Platform.ACTION_SHARE, result);
            }
        });
    }
}
