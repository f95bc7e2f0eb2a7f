/*
 * Parsed reply for one order's detail, covering orders that came from a supply listing or from a
 * purchase. DataBean holds the order's status, number, recipient and address, goods and pricing,
 * trader contact, its source in otype, and a list of progress LogBean entries. Each entry may
 * carry several ImgurlBean pictures. status, is_taxes and supply_status are string codes, while
 * otype is an int.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

/**
 * 订单详情回复(采购订单或供应订单), 带订单进度记录(log).
 */
public class PurDetailRespon extends NCHResponse {

    private String code;
    private String msg;
    /**
     * Stays null if the reply has no data key.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** "1" 待确认, "2" 已发货/待收货, "3" 已完成, "4" 已关闭, "5" 待发货 */
        private String status;
        /** 订单编号 */
        private String number;
        /** 收货人 */
        private String uname;
        private String phone;
        /** 收货地址 */
        private String address;
        private String goodsname;
        private String goodsimg;
        /** 货源地 */
        private String goodsaddress;
        /** 单价 */
        private String goodsprice;
        /**
         * Unit and count pair with goodsprice. The total arrives ready-made in price, and nothing
         * here multiplies goodsprice by count, so a display shows the server's figure.
         */
        private String unit;
        private String count;
        /** 总价 */
        private String price;
        /** "1" 含税, "0" 或缺省为不含税 */
        private String is_taxes;
        /**
         * Extra order notes, text as sent.
         */
        private String other_content;
        /** 供应或报价的发布时间 */
        private String publishtime;
        /** 订单创建时间 */
        private String indent_publishtime;
        /** 交易员 */
        private String deal_uname;
        private String deal_imgurl;
        private String deal_phone;
        /** 1: 来自供应, 2: 来自采购 */
        private int otype;
        /** 所属供应的状态, "1" 为在售 */
        private String supply_status;
        /**
         * Public, unlike its neighbours, and without a getter, so code reads or writes the field
         * directly.
         */
        public String supplyid;
        /**
         * Progress entries in server order; null when the key is absent.
         */
        private List<LogBean> log;

        public String getStatus() {
            return status;
        }

        public String getNumber() {
            return number;
        }

        public String getUname() {
            return uname;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodsimg() {
            return goodsimg;
        }

        public String getGoodsaddress() {
            return goodsaddress;
        }

        public String getGoodsprice() {
            return goodsprice;
        }

        public String getUnit() {
            return unit;
        }

        public String getCount() {
            return count;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Returns "1" for tax included. A null from a missing key also means not included, so
         * comparing as "1".equals(value) avoids a NullPointerException.
         */
        public String getIs_taxes() {
            return is_taxes;
        }

        public String getOther_content() {
            return other_content;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public String getIndent_publishtime() {
            return indent_publishtime;
        }

        public String getDeal_uname() {
            return deal_uname;
        }

        public String getDeal_imgurl() {
            return deal_imgurl;
        }

        public String getDeal_phone() {
            return deal_phone;
        }

        /**
         * Returns 1 or 2 for the order's source; a missing key reads as 0, which is neither.
         */
        public int getOtype() {
            return otype;
        }

        /**
         * Returns the raw code, and only "1" means still on sale. Compare with equals, not ==,
         * because == tests identity for strings.
         */
        public String getSupply_status() {
            return supply_status;
        }

        public List<LogBean> getLog() {
            return log;
        }

        /** 一条订单进度 */
        public static class LogBean {
            private String title;
            private String content;
            private String publishtime;
            /** 本条进度附带的图片 */
            private List<ImgurlBean> imgurl;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getPublishtime() {
                return publishtime;
            }

            /**
             * Pictures for this entry; null when the JSON omits them.
             */
            public List<ImgurlBean> getImgurl() {
                return imgurl;
            }

            /**
             * One picture attached to a progress entry: its URL and a title.
             */
            public static class ImgurlBean {
                private String imgurl;
                private String title;

                public String getImgurl() {
                    return imgurl;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
