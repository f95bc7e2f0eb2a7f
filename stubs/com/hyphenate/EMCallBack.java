/*
 * Stand-in for the Hyphenate IM SDK (com.hyphenate), written for this app: no server, see EMClient.
 */
package com.hyphenate;

/**
 * 异步操作(登录、退出)的结果回调.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
