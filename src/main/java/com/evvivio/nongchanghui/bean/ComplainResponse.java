/*
 * Parsed reply to a complaint or a factory-info save, read only for its status code and message.
 */
package com.evvivio.nongchanghui.bean;

/**
 * 投诉(other/complaint)和保存工厂信息(plant/setPlantInfo)的回复; data 不用.
 */
public class ComplainResponse extends NCHResponse {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
