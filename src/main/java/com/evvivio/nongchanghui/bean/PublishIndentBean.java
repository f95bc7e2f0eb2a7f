/*
 * Parsed reply to placing an order, holding only a status code and a message string.
 */
package com.evvivio.nongchanghui.bean;

/**
 * 提交订单(下单)的回复, 只看 code 和 msg.
 */
public class PublishIndentBean extends NCHResponse {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
