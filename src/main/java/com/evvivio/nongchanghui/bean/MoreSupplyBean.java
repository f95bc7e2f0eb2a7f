/*
 * Parsed reply for another user's storefront: data splits into a UserDataBean profile and a list
 * of SupplyDataBean listings. The profile's certification flags arrive as strings such as "1",
 * while each listing's certification and tax flags are ints. So a missing listing flag reads as 0,
 * but a missing profile flag reads as null.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

/**
 * 某用户的供应信息回复：data 里是该用户资料(userData)和他的供应列表(supplyData).
 */
public class MoreSupplyBean extends NCHResponse {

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
        private UserDataBean userData;
        /**
         * Listings in server order; null when the key is absent.
         */
        private List<SupplyDataBean> supplyData;

        public UserDataBean getUserData() {
            return userData;
        }

        public List<SupplyDataBean> getSupplyData() {
            return supplyData;
        }

        public static class UserDataBean {
            private String imgurl;
            private String nickname;
            /** 实名认证, "1" 为已认证 */
            private String user_status;
            /** 企业认证, "1" 为已认证 */
            private String company_status;

            public String getImgurl() {
                return imgurl;
            }

            public String getNickname() {
                return nickname;
            }

            /**
             * Returns the raw string. Comparing it as "1".equals(value) avoids a
             * NullPointerException when the key is missing.
             */
            public String getUser_status() {
                return user_status;
            }

            public String getCompany_status() {
                return company_status;
            }
        }

        public static class SupplyDataBean {
            /** 供应 id */
            private int id;
            private String goodsname;
            private String goodsimg;
            private String price;
            private String unit;
            /**
             * Rule text is passed through untouched. The same field in CollectResponse may hold
             * HTML, so a display decides how to render it.
             */
            private String rule;
            private String address;
            private String endtime;
            /** 1: 实名认证 */
            private int user_accred;
            /** 1: 企业认证 */
            private int company_accred;
            /** 1: 含税 */
            private int is_taxes;

            /**
             * Int id, so a missing key reads as 0.
             */
            public int getId() {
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

            /**
             * Returns 1 when certified; any other int, including 0 from a missing key, means not
             * certified. The same applies to company_accred and is_taxes.
             */
            public int getUser_accred() {
                return user_accred;
            }

            public int getCompany_accred() {
                return company_accred;
            }

            public int getIs_taxes() {
                return is_taxes;
            }
        }
    }
}
