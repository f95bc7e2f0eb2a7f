/*
 * Stand-in for the Hyphenate IM SDK (com.hyphenate.exceptions), written for this app.
 */
package com.hyphenate.exceptions;

/**
 * 聊天操作失败, 带错误码 (例如 203: 用户已存在).
 */
public class HyphenateException extends Exception {

    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
