/*
 * Parsed reply shared by publish calls. data carries the new record's id as a string, not a
 * number.
 */
package com.evvivio.nongchanghui.bean;

/**
 * 发布回复(委托物流、报价共用)：data 是新记录的 id.
 */
public class PublishLogisticsResponse extends NCHResponse {

    private String code;
    private String msg;
    /** 新建记录的 id(委托物流时存为 entrustid) */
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
