/*
 * Reply whose data is a list of entries, each with a content string and an int sid, extending
 * NCHResponse.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

public class HistorySearchResponse extends NCHResponse {

    public String code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String content;
        public int sid;
    }
}
