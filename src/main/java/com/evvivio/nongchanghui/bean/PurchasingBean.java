/*
 * Response listing purchases; each DataBean keeps ids, quantities and dates as Strings, while
 * price_count and left_time are ints that default to 0.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

public class PurchasingBean extends NCHResponse {

    public String code;
    public String msg;
    public List<DataBean> data;
    public static class DataBean {

        public String purchaseid;
        public String goodsname;
        public String count;
        public String unit;
        public String rule;
        public String address;
        public String starttime;
        public String endtime;
        public String validday;
        public String status;
        public int price_count;
        public int left_time;
    }
}
