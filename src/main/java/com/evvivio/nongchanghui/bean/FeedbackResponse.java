/*
 * Parsed reply to a feedback submission, read only for its status code and message.
 */
package com.evvivio.nongchanghui.bean;

/**
 * 意见反馈回复(other/publishFeedback); data 不用.
 */
public class FeedbackResponse extends NCHResponse {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
