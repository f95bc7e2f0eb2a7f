/*
 * Parsed reply for one of the user's purchase requests: its goods, count, address and deadline,
 * plus the quotes received. left_time is the only field with a setter, so a screen can count it
 * down locally between refreshes. Each PriceInfoBean describes one quote with the quoter's
 * profile, certification and tax flags, price and amount.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

/**
 * 我发布的一条采购及其收到的报价列表(priceInfo)的回复.
 */
public class MyPurchaseResponse extends NCHResponse {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the reply has no data key.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String goodsname;
        private String count;
        private String unit;
        /** 规格, 可含 html */
        private String rule;
        private String address;
        /** 结束时间 yyyy-MM-dd HH:mm:ss */
        private String endtime;
        /** 剩余秒数, 0 为已结束 */
        private int left_time;
        /**
         * Quotes in server order; null when the key is missing.
         */
        private List<PriceInfoBean> priceInfo;

        public String getGoodsname() {
            return goodsname;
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

        public int getLeft_time() {
            return left_time;
        }

        /**
         * Lets a countdown lower the remaining seconds in place. For example, 90 becomes 89 after
         * one tick and reaches 0, which means ended.
         */
        public void setLeft_time(int left_time) {
            this.left_time = left_time;
        }

        public List<PriceInfoBean> getPriceInfo() {
            return priceInfo;
        }

        /** 一条报价 */
        public static class PriceInfoBean {
            /**
             * Quote id as an int; a missing key reads as 0.
             */
            private int priceid;
            /** 报价人头像 */
            private String imgurl;
            private String nickname;
            private String companyname;
            /** 1: 实名认证 */
            private int user_accred;
            /** 1: 企业认证 */
            private int company_accred;
            /** 1: 含税 */
            private int is_taxes;
            /**
             * Price, unit and count are this quote's own values, separate from the purchase's
             * count and unit, and are kept as text.
             */
            private String price;
            private String unit;
            private String count;

            public int getPriceid() {
                return priceid;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCompanyname() {
                return companyname;
            }

            public int getUser_accred() {
                return user_accred;
            }

            public int getCompany_accred() {
                return company_accred;
            }

            public int getIs_taxes() {
                return is_taxes;
            }

            public String getPrice() {
                return price;
            }

            public String getUnit() {
                return unit;
            }

            public String getCount() {
                return count;
            }
        }
    }
}
