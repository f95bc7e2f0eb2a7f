/*
 * Holds the reply to a password reset; only the status code and message are read, through the two
 * getters.
 */
package com.evvivio.nongchanghui.bean;

/**
 * 找回密码时重设密码的回复, 只看 code 和 msg.
 */
public class ResetPasswordResponse extends NCHResponse {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
