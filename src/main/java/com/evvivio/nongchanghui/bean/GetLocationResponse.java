package com.evvivio.nongchanghui.bean;

/**
 * 地区信息回复(other/getCityInfo). Only declared by the add-address screen; the region list itself
 * is read as CountryNameBean.
 */
public class GetLocationResponse extends NCHResponse {

    public String code;
    public String msg;
}
