/*
 * Parsed reply shared by several simple write calls, giving a status code, a message and one data
 * string.
 */
package com.evvivio.nongchanghui.bean;

/**
 * 通用操作回复, data 为一个字符串(提示语或新建记录的 id), 例如完善资料、关注品类、地址增删改.
 */
public class CompleteDataResponse extends NCHResponse {

    private String code;
    private String msg;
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
