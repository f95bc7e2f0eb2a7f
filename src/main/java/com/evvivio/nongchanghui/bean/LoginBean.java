/*
 * Login result holding uid, token, is_information and device, built by LoginParser from the data
 * text. It extends NCHResponse, is Serializable, and its toString lists all four fields.
 */
package com.evvivio.nongchanghui.bean;

import java.io.Serializable;

public class LoginBean extends NCHResponse implements Serializable {

    public int uid;
    public String token;
    public int is_information;
    public String device;


    @Override
    public String toString() {
        return "LoginBean{" +
                "uid=" + uid +
                ", token='" + token + '\'' +
                ", is_information=" + is_information +
                ", device='" + device + '\'' +
                '}';
    }
}
