/*
 * Stand-in for the Hyphenate IM SDK (com.hyphenate.chat), written for this app.
 */
package com.hyphenate.chat;

/**
 * 文本消息的内容.
 */
public class EMTextMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
