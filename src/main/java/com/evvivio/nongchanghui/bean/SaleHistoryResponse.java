/*
 * Holds the search-history reply; each DataBean in data carries one earlier search term in
 * content.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

/**
 * 历史搜索回复：data 是本用户搜索过的词.
 */
public class SaleHistoryResponse extends NCHResponse {

    private String code;
    private String msg;
    /**
     * Null when the reply has no data key, so check it before iterating.
     */
    private List<DataBean> data;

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
