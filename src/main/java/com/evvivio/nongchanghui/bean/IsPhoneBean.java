/*
 * Parsed reply to a phone-registration check, holding only a status code and a message.
 */
package com.evvivio.nongchanghui.bean;

/**
 * 手机号是否已注册的回复.
 */
public class IsPhoneBean extends NCHResponse {

    /** "0": 手机号未注册; "20001": 该用户已存在; 其它见 msg */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
