/*
 * Gson target for both order-list replies. The fields are public so screens read them directly,
 * and the few getters return the same fields. Each DataBean describes one order seen from the
 * current user's side. It carries the other party's id, name, avatar, certification flags and
 * phone alongside the goods, prices, quantity and status.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

/**
 * 订单列表回复: 我的采购订单(indent/getPurchaseIndentList)和供应订单(indent/getSupplyIndentList).
 */
public class AllPurchaseOrderBean extends NCHResponse {

    public String code;
    public String msg;
    public List<DataBean> data;

    /**
     * 一条订单. The detail screens get it back through Gson as the "bean" extra.
     */
    public static class DataBean {
        public String indent_id;
        /** 对方用户 id */
        public String uid;
        public String nickname;
        /** 对方头像 */
        public String imgurl;
        public String goodsimg;
        /** "1" 已实名认证 */
        public String user_accred;
        /** "1" 已企业认证 */
        public String company_accred;
        /** "1" 待确认, "2" 待收货, "3" 已完成, "4" 已关闭, "5" 待发货 */
        public String status;
        public String goodsname;
        /** 订单总价 */
        public String price;
        /** 单价(元/unit) */
        public String goodsprice;
        /** "1" 含税 */
        public String is_taxes;
        /**
         * Quantity ordered, counted in unit; goodsprice is the price for one of the same unit.
         */
        public String count;
        public String unit;
        /** 货源所在地 */
        public String goodsaddress;
        public String publishtime;
        /** 对方联系电话 */
        public String phone;

        public String getIndent_id() {
            return indent_id;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getUser_accred() {
            return user_accred;
        }

        public String getCompany_accred() {
            return company_accred;
        }
    }
}
