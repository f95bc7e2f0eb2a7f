/*
 * Parsed reply for the user's points: the current total and one page of history entries, each with
 * a reason, a signed amount and a time.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

/**
 * 我的积分回复：当前积分(score)和积分明细(log), 明细按页取.
 */
public class PointListResponse extends NCHResponse {

    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 当前积分, 整数字符串 */
        private String score;
        /**
         * History entries for this page only, not the full history.
         */
        private List<LogBean> log;

        public String getScore() {
            return score;
        }

        public List<LogBean> getLog() {
            return log;
        }

        /** 一条积分明细 */
        public static class LogBean {
            /** 积分来源说明 */
            private String content;
            /** 本条增减的积分, 如 "+10" */
            private String score;
            private String publishtime;

            public String getContent() {
                return content;
            }

            /**
             * Signed text is kept as is, and Integer.parseInt accepts both "+10" and "-5".
             */
            public String getScore() {
                return score;
            }

            public String getPublishtime() {
                return publishtime;
            }
        }
    }
}
