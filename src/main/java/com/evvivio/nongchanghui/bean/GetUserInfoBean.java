/*
 * Serializable user profile that GetUserInfoParser fills with Gson from the data text. Gson
 * matches JSON keys to these exact field names, so renaming a field stops that key from being
 * read.
 */
package com.evvivio.nongchanghui.bean;

import java.io.Serializable;

public class GetUserInfoBean implements Serializable {


    public String nickname;
    public String companyname;

    public int uid;
    public String imgurl;
    public String user_name;
    public String sex;
    public String area;
    public String register_time;
    /**
     * user_accred and company_accred are ints here, while IndentBean keeps the same-named values
     * as strings.
     */
    public int user_accred;
    public int company_accred;

    /**
     * The text includes uid through company_accred but leaves out nickname and companyname.
     */
    @Override
    public String toString() {
        return "GetUserInfoBean{" +
                "uid=" + uid +
                ", imgurl='" + imgurl + '\'' +
                ", user_name='" + user_name + '\'' +
                ", sex='" + sex + '\'' +
                ", area='" + area + '\'' +
                ", register_time='" + register_time + '\'' +
                ", user_accred=" + user_accred +
                ", company_accred=" + company_accred +
                '}';
    }
}
