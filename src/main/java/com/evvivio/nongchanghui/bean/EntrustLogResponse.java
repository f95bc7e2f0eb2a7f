/*
 * Parsed reply for one logistics entrust order: a status code, a message and a DataBean with the
 * order number, transport window, route, goods, weight, contact and trader phone. Every DataBean
 * field is a string, including status. So status has to be compared as text, for example
 * "1".equals(status), unlike the int status in the finance bean.
 */
package com.evvivio.nongchanghui.bean;

/**
 * 物流委托详情回复(other/getLogisticsInfo).
 */
public class EntrustLogResponse extends NCHResponse {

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
        /** "1" 委托中, "2" 已完成, 其他已关闭 */
        private String status;
        /** 委托单号 */
        private String number;
        /**
         * Publish time, a plain string with no parsing here.
         */
        private String publishtime;
        /** 运输起止时间 */
        private String starttime;
        /**
         * End of the transport window, paired with starttime; both stay as text.
         */
        private String endtime;
        /** 起运地 */
        private String startarea;
        /** 目的地 */
        private String endarea;
        private String goodsname;
        /** 重量, 单位吨 */
        private String weight;
        /** 联系人 */
        private String uname;
        private String phone;
        /** 备注, 不可为 null */
        private String content;
        /** 交易员电话 */
        private String deal_phone;

        /**
         * Returns the raw status string; a missing key gives null, which matches neither "1" nor
         * "2" and so counts as closed.
         */
        public String getStatus() {
            return status;
        }

        public String getNumber() {
            return number;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getStartarea() {
            return startarea;
        }

        public String getEndarea() {
            return endarea;
        }

        public String getGoodsname() {
            return goodsname;
        }

        /**
         * Weight in tons as text, for example "20" means twenty tons.
         */
        public String getWeight() {
            return weight;
        }

        public String getUname() {
            return uname;
        }

        public String getPhone() {
            return phone;
        }

        public String getContent() {
            return content;
        }

        public String getDeal_phone() {
            return deal_phone;
        }
    }
}
