/*
 * Mutable holder for one priced goods entry: ids, goods name, price, count, tax flag, rule, unit,
 * address, accreditation values and an image value. It also has display strings for user and
 * company names and icons. Every field is public and has a plain getter and setter, so direct
 * access and the accessors read the same value. There is no constructor logic, so every field
 * starts null until set.
 */
package com.evvivio.nongchanghui.bean;

public class IndentBean  {

    /**
     * Price, count and similar numbers are kept as strings, so they must be parsed before any
     * arithmetic, and a non-numeric value makes that parse throw.
     */
    public String priceid;
    public String uid;
    public String goodsname;
    public String price;
    public String is_taxes;
    public String count;
    /**
     * A string here, while GetUserInfoBean keeps a value of the same name as an int, so moving
     * data between the two needs a conversion.
     */
    public String user_accred;

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * rule and unit are declared after their accessors. Field order has no effect on how the
     * accessors behave.
     */
    public String rule;
    public String unit;
    public String address;
    public String company_accred;
    public String supplyid;
    /**
     * Typed as Object, so it can hold a string, a list or any other value. Readers must check the
     * runtime type before casting.
     */
    public Object goodsimg;
    public String tvUserName;
    public String tvCompanyName;
    public String ivRealnameIcon;
    public String ivCompanyIcon;

    public String getIvUserAvator() {
        return ivUserAvator;
    }

    public void setIvUserAvator(String ivUserAvator) {
        this.ivUserAvator = ivUserAvator;
    }

    public String ivUserAvator;

    public String getTvUserName() {
        return tvUserName;
    }

    public void setTvUserName(String tvUserName) {
        this.tvUserName = tvUserName;
    }

    public String getTvCompanyName() {
        return tvCompanyName;
    }

    public void setTvCompanyName(String tvCompanyName) {
        this.tvCompanyName = tvCompanyName;
    }

    public String getIvRealnameIcon() {
        return ivRealnameIcon;
    }

    public void setIvRealnameIcon(String ivRealnameIcon) {
        this.ivRealnameIcon = ivRealnameIcon;
    }

    public String getIvCompanyIcon() {
        return ivCompanyIcon;
    }

    public void setIvCompanyIcon(String ivCompanyIcon) {
        this.ivCompanyIcon = ivCompanyIcon;
    }

    public String getPriceid() {
        return priceid;
    }

    public void setPriceid(String priceid) {
        this.priceid = priceid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIs_taxes() {
        return is_taxes;
    }

    public void setIs_taxes(String is_taxes) {
        this.is_taxes = is_taxes;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getSupplyid() {
        return supplyid;
    }

    public void setSupplyid(String supplyid) {
        this.supplyid = supplyid;
    }

    /**
     * Returns whatever object was stored, without copying or converting it.
     */
    public Object getGoodsimg() {
        return goodsimg;
    }

    public void setGoodsimg(Object goodsimg) {
        this.goodsimg = goodsimg;
    }
}
