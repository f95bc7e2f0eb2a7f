/*
 * Reply whose data object has a title, content and a publishtime held as a long, extending
 * NCHResponse.
 */
package com.evvivio.nongchanghui.bean;

public class GetSystemNewResponse extends NCHResponse {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String title;
        public String content;
        public long publishtime;
    }
}
