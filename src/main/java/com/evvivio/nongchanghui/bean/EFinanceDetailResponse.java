/*
 * Parsed reply for one finance entrust order: a status code, a message and a DataBean with the
 * order's number, company, amount, contact details and trader phone. Every DataBean field is a
 * string except status, which is an int.
 */
package com.evvivio.nongchanghui.bean;

/**
 * 金融委托详情回复(other/getMoneyInfo).
 */
public class EFinanceDetailResponse extends NCHResponse {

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
        /** 1 委托中, 2 已完成, 其他已关闭 */
        private int status;
        /** 委托单号 */
        private String number;
        private String publishtime;
        private String companyname;
        /** 金额, 单位万元 */
        private String money;
        /** 联系人 */
        private String uname;
        /** 联系人手机号, 至少 7 位 */
        private String phone;
        /** 备注 */
        private String content;
        /** 交易员电话 */
        private String deal_phone;

        /**
         * Because status is an int, a missing key reads as 0 and falls into the closed case along
         * with any other unlisted value.
         */
        public int getStatus() {
            return status;
        }

        public String getNumber() {
            return number;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public String getCompanyname() {
            return companyname;
        }

        /**
         * Kept as text in units of ten thousand yuan, so "50" stands for 500,000 yuan.
         */
        public String getMoney() {
            return money;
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
