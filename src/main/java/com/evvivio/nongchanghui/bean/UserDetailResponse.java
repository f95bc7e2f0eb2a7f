/*
 * Holds another user's detail reply in four independent parts: profile, factory, supplied
 * categories and purchase goods, each reached through data. Every field is a string or a list of
 * strings, ids and certification flags included, so comparisons use equals rather than numeric
 * checks.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

/**
 * 他人(卖家/求购用户)详情回复：用户资料、工厂、供货品类和求购品类.
 */
public class UserDetailResponse extends NCHResponse {

    private String code;
    private String msg;
    /**
     * Null when the reply has no data object; check it before reading any part.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserDataBean userData;
        private PlantDataBean plantData;
        private SupplyDataBean supplyData;
        private PurchaseDataBean purchaseData;

        public UserDataBean getUserData() {
            return userData;
        }

        public PlantDataBean getPlantData() {
            return plantData;
        }

        public SupplyDataBean getSupplyData() {
            return supplyData;
        }

        public PurchaseDataBean getPurchaseData() {
            return purchaseData;
        }

        public static class UserDataBean {
            /** 用户 id, 字符串, 页面拿它和本人 uid 的字符串比较 */
            private String uid;
            private String imgurl;
            private String nickname;
            private String area;
            private String register_time;
            /** "1": 实名认证 */
            private String user_accred;
            /** "1": 企业认证 */
            private String company_accred;

            /**
             * Returns text; compare it with another uid string using equals, because == compares
             * references and can fail for equal ids.
             */
            public String getUid() {
                return uid;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getNickname() {
                return nickname;
            }

            public String getArea() {
                return area;
            }

            public String getRegister_time() {
                return register_time;
            }

            /**
             * Compare as "1".equals(getUser_accred()) so that a null flag from a missing key reads
             * as not certified instead of throwing.
             */
            public String getUser_accred() {
                return user_accred;
            }

            public String getCompany_accred() {
                return company_accred;
            }
        }

        /** 工厂 */
        public static class PlantDataBean {
            /** 工厂 id */
            private String pid;
            /** 工厂名 */
            private String pname;
            /** 工厂的产品名, 直接显示 */
            private String goodsid;

            public String getPid() {
                return pid;
            }

            public String getPname() {
                return pname;
            }

            /**
             * Per its note this holds the product name that is shown directly, so nothing here
             * resolves it as an id.
             */
            public String getGoodsid() {
                return goodsid;
            }
        }

        /** 供货品类名, 分三级 */
        public static class SupplyDataBean {
            /**
             * The three category levels are separate names, and any level is null when its key is
             * absent.
             */
            private String goodstype1;
            private String goodstype2;
            private String goodstype3;

            public String getGoodstype1() {
                return goodstype1;
            }

            public String getGoodstype2() {
                return goodstype2;
            }

            public String getGoodstype3() {
                return goodstype3;
            }
        }

        /** 求购 */
        public static class PurchaseDataBean {
            /** 求购的品名 */
            private List<String> purchase_goods;

            /**
             * Null when the key is missing; an empty list means no purchase goods are listed.
             */
            public List<String> getPurchase_goods() {
                return purchase_goods;
            }
        }
    }
}
