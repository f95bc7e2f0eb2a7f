/*
 * Holds the supply detail reply in three parts that are read separately: the goods on offer, the
 * user who posted them, and that user's other supplies. The goods part also carries the viewer's
 * collect flag and collect record id, which have setters so they can change after parsing, and a
 * public countdown field. The certification flags are ints here and are compared with 1, unlike
 * UserDetailResponse, where the same flags are strings.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

/**
 * 供应详情回复：data 里是供应本身(goodsData)、发布者(userData)和发布者的其他供应(otherData).
 */
public class SupplyDetailResponse extends NCHResponse {

    private String code;
    private String msg;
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
        private GoodsDataBean goodsData;
        private UserDataBean userData;
        /**
         * Null when the key is missing; an empty list means the poster has no other supplies.
         */
        private List<OtherDataBean> otherData;

        public GoodsDataBean getGoodsData() {
            return goodsData;
        }

        public UserDataBean getUserData() {
            return userData;
        }

        public List<OtherDataBean> getOtherData() {
            return otherData;
        }

        public static class GoodsDataBean {
            /** 供应 id */
            private int id;
            /** 品类 id */
            private String goodsid;
            private String goodsname;
            /** 图片: 键到图片地址的 JSON 对象, Gson 读成 LinkedTreeMap */
            private Object goodsimg;
            /**
             * Price stays as the text the server sent, and its unit is held separately in unit.
             */
            private String price;
            private String unit;
            private String count;
            /** 规格文字, 可含 html */
            private String rule;
            /** 规格 id, 逗号分隔 */
            private String ruleIds;
            /** 货源地 */
            private String address;
            private String other_content;
            /** 1: 含税 */
            private int is_taxes;
            /** 有效天数, "15" 或 "30" */
            private String validday;
            /** 剩余秒数, 由详情页每秒减一 */
            public int left_time;
            /** 1: 当前用户已收藏 */
            private int collect_status;
            /** 收藏记录 id, 取消收藏时用 */
            private int collect_id;

            public int getId() {
                return id;
            }

            /**
             * The category id comes back as a string, unlike the int supply id, so compare it with
             * equals.
             */
            public String getGoodsid() {
                return goodsid;
            }

            public String getGoodsname() {
                return goodsname;
            }

            /**
             * Typed as Object, so a caller must cast it to a map before reading the image
             * addresses; OtherDataBean holds a single address string instead.
             */
            public Object getGoodsimg() {
                return goodsimg;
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

            public String getRule() {
                return rule;
            }

            /**
             * Split on commas to get each spec id; for example, "3,7" gives "3" and "7".
             */
            public String getRuleIds() {
                return ruleIds;
            }

            public String getAddress() {
                return address;
            }

            public String getOther_content() {
                return other_content;
            }

            public int getIs_taxes() {
                return is_taxes;
            }

            public String getValidday() {
                return validday;
            }

            public int getCollect_status() {
                return collect_status;
            }

            /**
             * Together with setCollect_id these are the only setters on the goods data, so the
             * collect state can be updated on the loaded bean in place.
             */
            public void setCollect_status(int collect_status) {
                this.collect_status = collect_status;
            }

            public int getCollect_id() {
                return collect_id;
            }

            public void setCollect_id(int collect_id) {
                this.collect_id = collect_id;
            }
        }

        public static class UserDataBean {
            /**
             * The poster's uid is an int here, while UserDetailResponse gives it as a string.
             */
            private int uid;
            private String imgurl;
            private String nickname;
            private String companyname;
            /** 1: 实名认证 */
            private int user_accred;
            /** 1: 企业认证 */
            private int company_accred;

            public int getUid() {
                return uid;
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

            /**
             * Compare with 1 as an int; a missing key leaves it at 0, which reads as not
             * certified.
             */
            public int getUser_accred() {
                return user_accred;
            }

            public int getCompany_accred() {
                return company_accred;
            }
        }

        /** 同一发布者的其他供应 */
        public static class OtherDataBean {
            private int id;
            /** 一张图片的地址 */
            private String goodsimg;
            private String goodsname;
            private String price;
            private String unit;

            public int getId() {
                return id;
            }

            /**
             * Returns a single address string, not the map-like object used for the main goods
             * images.
             */
            public String getGoodsimg() {
                return goodsimg;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getPrice() {
                return price;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
