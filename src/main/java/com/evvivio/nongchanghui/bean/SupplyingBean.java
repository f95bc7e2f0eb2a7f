/*
 * Response listing supply items; each DataBean keeps price, quantity and dates as Strings, has
 * left_time as an int defaulting to 0, and adds validday to the chat-page item fields.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

/**
 * 供应中列表实体类
 */
public class SupplyingBean extends NCHResponse{

    public String code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String status;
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
        public String validday;
    }
}
