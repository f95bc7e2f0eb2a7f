/*
 * Parsed reply whose data is a list of one-field rows, each holding a single hot search term in
 * content.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

/**
 * 热门搜索回复：data 是热门搜索词列表.
 */
public class HotSearchResponse extends NCHResponse {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
