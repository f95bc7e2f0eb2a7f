/*
 * Parsed reply to collecting or un-collecting a listing, carrying a status code, a message and a
 * plain-string data field.
 */
package com.evvivio.nongchanghui.bean;

/**
 * 收藏/取消收藏回复(purchase/collectPurchase, supply/collectSupply, my/cancelCollect).
 */
public class CollectCancelResponse extends NCHResponse {

    private String code;
    private String msg;
    /** 收藏时为新收藏的 id(数字字符串) */
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
