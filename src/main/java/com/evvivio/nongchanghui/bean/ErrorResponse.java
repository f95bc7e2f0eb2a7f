package com.evvivio.nongchanghui.bean;

/**
 * 回复与期望的 bean 对不上时，按此读出 code 与 msg.
 */
public class ErrorResponse extends NCHResponse {
    public String code;
    public String msg;
}
