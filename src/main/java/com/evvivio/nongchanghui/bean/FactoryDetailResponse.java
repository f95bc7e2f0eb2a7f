/*
 * Parsed reply for a factory profile. DataBean holds the factory's identity, main products,
 * output, address, intro text, a set of gallery image URLs and nine certificate image URLs. Every
 * field is a string except imgurl, whose JSON shape varies with whether any pictures exist.
 */
package com.evvivio.nongchanghui.bean;

/**
 * 工厂信息回复: 我的工厂(plant/getMyPlantInfo)或他人的工厂(plant/getPlantInfo).
 */
public class FactoryDetailResponse extends NCHResponse {

    private String code;
    private String msg;
    /**
     * Stays null when the reply has no data key.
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

    /**
     * Also passed as JSON under "bean" to the edit screen.
     */
    public static class DataBean {
        /** 工厂 id */
        private String pid;
        /** 工厂名称 */
        private String pname;
        /** "1" 已企业认证 */
        private String company_accred;
        /** 主营产品 id, 多个以逗号分隔 */
        private String goodsid;
        private String goodsname;
        /** 年产量 */
        private String count;
        /**
         * The address is split into province, city and county plus a free-text detail line, all
         * plain strings.
         */
        private String province;
        private String city;
        private String county;
        private String detailAddress;
        /** 工厂简介 */
        private String content;
        /**
         * 工厂图片: a JSON object like {"imgurl1": url, "imgurl2": url}, read by Gson as a
         * LinkedTreeMap; an empty string when there are none.
         */
        private Object imgurl;
        /** 九个资质图片的 URL, 次序同编辑页的资质格 */
        private String qs_imgurl;
        /**
         * Each certificate slot has its own field. A key missing from the JSON leaves that slot
         * null, so a display has to handle null as well as whatever string the server sends for an
         * empty slot.
         */
        private String iso_imgurl;
        private String haccp_imgurl;
        private String ou_imgurl;
        private String bpc_imgurl;
        private String xy_imgurl;
        private String gx_imgurl;
        private String lt_imgurl;
        private String other_imgurl;

        public String getPid() {
            return pid;
        }

        public String getPname() {
            return pname;
        }

        public String getCompany_accred() {
            return company_accred;
        }

        /**
         * Returns the whole comma-separated id list as one string, for example "3,7" for two
         * products. A caller splits it itself.
         */
        public String getGoodsid() {
            return goodsid;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getCount() {
            return count;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returns the raw object. A caller that reads entries has to test for a Map first: when
         * there are no pictures this is a String, and casting it to Map would throw
         * ClassCastException.
         */
        public Object getImgurl() {
            return imgurl;
        }

        public String getQs_imgurl() {
            return qs_imgurl;
        }

        public String getIso_imgurl() {
            return iso_imgurl;
        }

        public String getHaccp_imgurl() {
            return haccp_imgurl;
        }

        public String getOu_imgurl() {
            return ou_imgurl;
        }

        public String getBpc_imgurl() {
            return bpc_imgurl;
        }

        public String getXy_imgurl() {
            return xy_imgurl;
        }

        public String getGx_imgurl() {
            return gx_imgurl;
        }

        public String getLt_imgurl() {
            return lt_imgurl;
        }

        public String getOther_imgurl() {
            return other_imgurl;
        }
    }
}
