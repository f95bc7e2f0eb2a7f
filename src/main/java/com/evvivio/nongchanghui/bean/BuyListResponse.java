/*
 * Gson target for one page of supply listings, filled by field name into private fields and read
 * through getters. Each DataBean carries what a listing row shows: goods name, image, price with
 * unit, specification, address, closing time, the certification flags and the tax flag. All values
 * stay strings as received, so callers convert prices and times themselves.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

/**
 * 供应列表回复(supply/getSupplyList), 一页供应信息.
 */
public class BuyListResponse extends NCHResponse {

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
        /** 供应 id */
        private String id;
        private String goodsname;
        private String goodsimg;
        private String price;
        private String unit;
        /** 规格 */
        private String rule;
        private String address;
        /** 截止时间, 列表按它倒计时 */
        private String endtime;
        private String user_accred;
        private String company_accred;
        /** "1" 含税 */
        private String is_taxes;

        public String getId() {
            return id;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodsimg() {
            return goodsimg;
        }

        public String getPrice() {
            return price;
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

        public String getCompany_accred() {
            return company_accred;
        }

        public String getIs_taxes() {
            return is_taxes;
        }
    }
}
