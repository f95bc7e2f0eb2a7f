/*
 * Reply whose data object holds nickname and imgurl strings, extending NCHResponse.
 */
package com.evvivio.nongchanghui.bean;

public class GetHuanXinUserBean extends NCHResponse {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String nickname;
        public String imgurl;
    }
}
