/*
 * Reply shape with string code, msg and data fields, extending NCHResponse.
 */
package com.evvivio.nongchanghui.bean;

public class ModifyPriceResponse extends NCHResponse {

    public String code;
    public String msg;
    public String data;
}
