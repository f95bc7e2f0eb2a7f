/*
 * Holds a purchase list reply: a status code and msg, plus rows that each describe one purchase
 * with its goods, quantity, spec, address, end time and offer count.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

/**
 * 采购列表回复(采购大厅、首页采购列表)：每条是一个可报价的采购.
 */
public class SaleListResponse extends NCHResponse {

    /**
     * These fields are public, so callers can read or overwrite them directly as well as through
     * the getters.
     */
    public String code;
    public String msg;
    public List<DataBean> data;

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
        /** 采购 id */
        public int id;
        /** 发布该采购的用户 uid */
        public int purchaseuid;
        public String goodsname;
        /**
         * Quantity is kept as the text the server sent; parse it before doing any arithmetic with
         * it.
         */
        public String count;
        public String unit;
        public String rule;
        public String address;
        /** 结束时间 yyyy-MM-dd HH:mm:ss */
        public String endtime;
        /** 已收到的报价数 */
        public int price_count;
        /** "1": 当前用户发布过该品类的供应, 可以报价 */
        public String is_supply;

        public int getId() {
            return id;
        }

        public String getEndtime() {
            return endtime;
        }
    }
}
