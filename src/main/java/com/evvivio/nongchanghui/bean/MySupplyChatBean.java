/*
 * Parsed supply-page response whose data is a list of supply items, each with status, price,
 * quantity, timing and remaining-time fields.
 */
package com.evvivio.nongchanghui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 供应页请求数据的实体类
 */
public class MySupplyChatBean extends NCHResponse {

    public String code;
    public List<DataBean> data;
    public String msg;

    /**
     * Each item is Serializable, so a single item can be passed on its own.
     */
    public static class DataBean implements Serializable {
        public String status;
        public String id;
        public String goodsname;
        public String goodsimg;
        public String price;
        public String unit;
        public String is_taxes;
        public String count;
        public String starttime;
        public String endtime;
        public String rule;
        public int left_time;
    }
}
