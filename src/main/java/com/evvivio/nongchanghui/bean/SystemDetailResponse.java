/*
 * Response carrying one message (ids, type, title, content, publish time and link, all as
 * Strings); data stays null if absent.
 */
package com.evvivio.nongchanghui.bean;

public class SystemDetailResponse extends NCHResponse{

    public String code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String id;
        public String oid;
        public String otype;
        public String title;
        public String content;
        public String publishtime;
        public String link;

    }
}
