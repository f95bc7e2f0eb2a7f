/*
 * Serializable pair of msg and verify_code strings, filled by GetPhoneVcodeParser from the data
 * text with Gson.
 */
package com.evvivio.nongchanghui.bean;

import java.io.Serializable;

public class GetVcodeBean implements Serializable {
    @Override
    public String toString() {
        return "GetVcodeBean{" +
                "msg='" + msg + '\'' +
                ", verify_code='" + verify_code + '\'' +
                '}';
    }

    public String msg;
    public String verify_code;

}
