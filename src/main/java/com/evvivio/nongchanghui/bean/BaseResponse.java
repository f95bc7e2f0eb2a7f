/*
 * Holds one server reply as plain string fields, each null until a parser sets it. The parsers in
 * this package fill code, msg and sometimes data, or only error when the reply object has exactly
 * one key.
 */
package com.evvivio.nongchanghui.bean;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    public String code;
    public String msg;
    public String ToKen;
    public String optType;
    public String jsonMap;
    public String error;
    public String data;
    public String rep;

    @Override
    public String toString() {
        return "BaseResponse{" +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", ToKen='" + ToKen + '\'' +
                ", optType='" + optType + '\'' +
                ", jsonMap='" + jsonMap + '\'' +
                ", error='" + error + '\'' +
                ", data='" + data + '\'' +
                ", rep='" + rep + '\'' +
                '}';
    }
}
