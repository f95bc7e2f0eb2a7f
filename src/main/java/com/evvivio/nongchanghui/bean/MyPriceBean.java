/*
 * Holds a parsed quote-page response: a status code, a message and one DataBean. The DataBean
 * carries the quote, the goods and purchase it refers to, and two sets of party details. Every
 * DataBean field is public and also has a getter/setter pair, so both routes read and write the
 * same state, and the setters add no checks or copying. Both classes implement Serializable so the
 * whole object can be written with Java serialization. This also needs the list instance stored in
 * price_imgurl to be serializable.
 */
package com.evvivio.nongchanghui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 报价页请求数据的实体类
 */
public class MyPriceBean extends NCHResponse implements Serializable {

    /**
     * The status code is a String, so any check against it must compare text, not numbers.
     */
    public String code;
    /**
     * A single object, not a list; it stays null when no data was assigned, so callers must check
     * it before reading its fields.
     */
    public DataBean data;
    public String msg;

    /**
     * Must implement Serializable itself, because writing the outer bean also writes this field
     * and would throw NotSerializableException otherwise.
     */
    public static class DataBean implements Serializable {
        public String uid;
        public String nickname;
        public String imgurl;
        public String user_accred;
        public String company_accred;
        public String companyname;
        public String goodsid;
        public String goodsname;
        /**
         * An int, unlike price_price_count, which is a String; it reads 0 when never set.
         */
        public int price_count;
        public String price_priceid;
        public String price_price;
        public String price_is_taxes;
        public String price_price_count;
        public String price_unit;
        public String price_content;

        public String purchaseid;
        public String address;
        public String count;
        /**
         * The bounds are held as text, so code that compares or sorts them must parse them first.
         */
        public String price_min;
        public String price_max;
        public String unit;
        public String goodsimg;

        /**
         * Times are kept as raw strings and no format is enforced, so parse them with care.
         */
        public String price_publishtime;
        public String endtime;
        public String rule;
        /**
         * Remaining time as a plain int, 0 by default; the unit is not fixed here, so check where
         * the value comes from before doing arithmetic with it.
         */
        public int left_time;

        /**
         * Null when absent and possibly empty, so check both before indexing.
         */
        public List<String> price_imgurl;

        /**
         * The supply_ group repeats the uid, nickname, imgurl, user_accred, company_accred and
         * companyname group under a prefix, so one DataBean can carry both sets side by side.
         */
        public String supply_uid;
        public String supply_nickname;
        public String supply_imgurl;
        public String supply_user_accred;
        public String supply_company_accred;
        public String supply_companyname;

        /**
         * The accessors below return and assign the raw field with no defaulting, so a getter
         * returns null for any String field that was never set.
         */
        public String getSupply_uid() {
            return supply_uid;
        }

        public void setSupply_uid(String supply_uid) {
            this.supply_uid = supply_uid;
        }

        public String getSupply_nickname() {
            return supply_nickname;
        }

        public void setSupply_nickname(String supply_nickname) {
            this.supply_nickname = supply_nickname;
        }

        public String getSupply_imgurl() {
            return supply_imgurl;
        }

        public void setSupply_imgurl(String supply_imgurl) {
            this.supply_imgurl = supply_imgurl;
        }

        public String getSupply_user_accred() {
            return supply_user_accred;
        }

        public void setSupply_user_accred(String supply_user_accred) {
            this.supply_user_accred = supply_user_accred;
        }

        public String getSupply_company_accred() {
            return supply_company_accred;
        }

        public void setSupply_company_accred(String supply_company_accred) {
            this.supply_company_accred = supply_company_accred;
        }

        public String getSupply_companyname() {
            return supply_companyname;
        }

        public void setSupply_companyname(String supply_companyname) {
            this.supply_companyname = supply_companyname;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getUser_accred() {
            return user_accred;
        }

        public void setUser_accred(String user_accred) {
            this.user_accred = user_accred;
        }

        public String getCompany_accred() {
            return company_accred;
        }

        public void setCompany_accred(String company_accred) {
            this.company_accred = company_accred;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public int getPrice_count() {
            return price_count;
        }

        public void setPrice_count(int price_count) {
            this.price_count = price_count;
        }

        public String getPrice_priceid() {
            return price_priceid;
        }

        public void setPrice_priceid(String price_priceid) {
            this.price_priceid = price_priceid;
        }

        public String getPrice_price() {
            return price_price;
        }

        public void setPrice_price(String price_price) {
            this.price_price = price_price;
        }

        public String getPrice_is_taxes() {
            return price_is_taxes;
        }

        public void setPrice_is_taxes(String price_is_taxes) {
            this.price_is_taxes = price_is_taxes;
        }

        public String getPrice_price_count() {
            return price_price_count;
        }

        public void setPrice_price_count(String price_price_count) {
            this.price_price_count = price_price_count;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public void setPrice_unit(String price_unit) {
            this.price_unit = price_unit;
        }

        public String getPrice_content() {
            return price_content;
        }

        public void setPrice_content(String price_content) {
            this.price_content = price_content;
        }

        public String getPrice_publishtime() {
            return price_publishtime;
        }

        public void setPrice_publishtime(String price_publishtime) {
            this.price_publishtime = price_publishtime;
        }

        public String getPurchaseid() {
            return purchaseid;
        }

        public void setPurchaseid(String purchaseid) {
            this.purchaseid = purchaseid;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPrice_min() {
            return price_min;
        }

        public void setPrice_min(String price_min) {
            this.price_min = price_min;
        }

        public String getPrice_max() {
            return price_max;
        }

        public void setPrice_max(String price_max) {
            this.price_max = price_max;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getGoodsimg() {
            return goodsimg;
        }

        public void setGoodsimg(String goodsimg) {
            this.goodsimg = goodsimg;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public int getLeft_time() {
            return left_time;
        }

        public void setLeft_time(int left_time) {
            this.left_time = left_time;
        }

        /**
         * Returns the stored list itself, so changes made through it are seen by this bean.
         */
        public List<String> getPrice_imgurl() {
            return price_imgurl;
        }

        /**
         * Keeps the caller's list reference without copying, so later changes to that list show up
         * here; passing null clears the images.
         */
        public void setPrice_imgurl(List<String> price_imgurl) {
            this.price_imgurl = price_imgurl;
        }
    }
}
