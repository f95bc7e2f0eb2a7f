/*
 * Parsed reply listing a user's collected items as one flat list of DataBean rows. In each row,
 * otype decides whether the row is a supply or a purchase, and so which id field applies. Gson
 * fills every field from the JSON keys. Only select has a setter, so it is the one value that list
 * screens change locally while editing.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

/**
 * 我的收藏列表回复(my/getCollectList): 收藏的供应(otype 1)和采购(其他 otype).
 */
public class CollectResponse extends NCHResponse {

    private String code;
    private String msg;
    /**
     * Flat list holding both kinds of collected items; null when the reply carries no data key.
     */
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

    /**
     * One collected row that serves both supply and purchase. Any key absent from the JSON leaves
     * its field at Java's default: null for strings, 0 for ints and false for select.
     */
    public static class DataBean {
        /** 收藏记录 id, 取消收藏时用 */
        private String collect_id;
        /** 1 供应, 其他为采购 */
        private int otype;
        /** 供应 id (otype 1) */
        private String id;
        /** 采购 id (数字字符串, 采购收藏) */
        private String purchaseid;
        /**
         * Goods id is an int, so a missing key reads as 0, not null.
         */
        private int goodsid;
        private String goodsname;
        private String goodsimg;
        /** 报价人数 */
        private int price_count;
        /**
         * Price, count and unit are kept as text exactly as sent; nothing here parses them as
         * numbers.
         */
        private String price;
        private String count;
        private String unit;
        /** 规格, 可含 HTML */
        private String rule;
        private String address;
        private String endtime;
        /**
         * Certification flag is a string here, unlike the int user_accred in the other listing
         * beans, so it has to be compared as text.
         */
        private String user_accred;
        /** "1" 含税 */
        private String is_taxes;
        /** "1" 已发布该品类的供应, 可以报价 */
        private String is_supply;
        /** 编辑模式下的勾选状态, 只在本地用 */
        private boolean select;

        public String getCollect_id() {
            return collect_id;
        }

        public int getOtype() {
            return otype;
        }

        public String getId() {
            return id;
        }

        public String getPurchaseid() {
            return purchaseid;
        }

        public int getGoodsid() {
            return goodsid;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodsimg() {
            return goodsimg;
        }

        public int getPrice_count() {
            return price_count;
        }

        public String getPrice() {
            return price;
        }

        public String getCount() {
            return count;
        }

        public String getUnit() {
            return unit;
        }

        public String getRule() {
            return rule;
        }

        public String getAddress() {
            return address;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getUser_accred() {
            return user_accred;
        }

        public String getIs_taxes() {
            return is_taxes;
        }

        public String getIs_supply() {
            return is_supply;
        }

        /**
         * Starts false after parsing unless the JSON happens to carry a select key.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
