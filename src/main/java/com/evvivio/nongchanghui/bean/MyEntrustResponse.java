/*
 * Parsed reply listing the user's entrust orders of both kinds. type tells logistics from finance,
 * and status gives the order's stage. id, type and status are ints, so a missing key reads as 0,
 * which matches none of the listed codes.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

/**
 * 我的委托服务订单列表回复(物流和金融委托).
 */
public class MyEntrustResponse extends NCHResponse {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** 委托 id */
        private int id;
        /** 订单号 */
        private String number;
        /** 1: 物流, 2: 金融 */
        private int type;
        /** 1: 委托中, 2: 已完成, 3: 已关闭 */
        private int status;
        /** 发布时间, 前 10 位是日期 yyyy-MM-dd */
        private String publishtime;
        /** 交易员电话 */
        private String deal_phone;

        public int getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        /**
         * A row can show just the date by taking publishtime.substring(0, 10).
         */
        public String getPublishtime() {
            return publishtime;
        }

        public String getDeal_phone() {
            return deal_phone;
        }
    }
}
