/*
 * Holds the customer-service phone reply; the number sits one level down, in data.phone.
 */
package com.evvivio.nongchanghui.bean;

/**
 * 客服电话回复：data.phone 是客服电话.
 */
public class ServicePhoneResponse extends NCHResponse {

    private String code;
    private String msg;
    /**
     * Null if the reply has no data object, so check it before calling getPhone.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
