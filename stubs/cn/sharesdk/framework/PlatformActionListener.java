/*
 * Stand-in for ShareSDK (cn.sharesdk.framework), written for this app: no network.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * 分享或授权的结果, 在主线程回调. action 为 {@link Platform#ACTION_SHARE} 或 {@link Platform#ACTION_AUTHORIZING}.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
