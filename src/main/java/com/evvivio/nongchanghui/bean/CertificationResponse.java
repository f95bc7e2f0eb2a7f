/*
 * Parsed reply to a certification submission, read only for its status code and message.
 */
package com.evvivio.nongchanghui.bean;

/**
 * 认证提交回复(user/publishUserAccred, user/publishCompanyAccred); data 不用.
 */
public class CertificationResponse extends NCHResponse {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
