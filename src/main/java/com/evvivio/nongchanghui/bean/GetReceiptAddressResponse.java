/*
 * Parsed reply listing the user's saved receipt addresses. Each DataBean holds the address id,
 * recipient, phone, region parts, street detail and a default flag. No field has a setter, so rows
 * stay as parsed.
 */
package com.evvivio.nongchanghui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表回复(indent/getIndentAddress).
 */
public class GetReceiptAddressResponse extends NCHResponse {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the reply has no data key.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一个收货地址. Serializable because a picked address goes back in an Intent extra.
     */
    public static class DataBean implements Serializable {
        /** 地址 id */
        private int aid;
        /** 收货人 */
        private String uname;
        private String phone;
        private String province;
        private String city;
        private String county;
        /** 详细地址 */
        private String address;
        /** 1 为默认地址 */
        private int is_checked;

        /**
         * Returns the int id; a missing key reads as 0.
         */
        public int getAid() {
            return aid;
        }

        public String getUname() {
            return uname;
        }

        public String getPhone() {
            return phone;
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

        public String getAddress() {
            return address;
        }

        /**
         * Returns 1 for the default address; any other value, including 0 from a missing key,
         * means not default.
         */
        public int getIs_checked() {
            return is_checked;
        }
    }
}
