/*
 * Holds the parsed reply for a real-name certification query: a status code and a DataBean with
 * the submitted identity data, its review status and a list of review-progress entries. DataBean
 * carries the fields a re-certify screen needs. Each LogBean holds one timestamped log line.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

/**
 * 实名认证详情回复(user/getAccredInfo), 带审核进度记录(log).
 */
public class CerDetailResponse extends NCHResponse {

    private String code;
    private String msg;
    /**
     * Stays null when the reply has no data key, so check it before reading any field.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Also passed as JSON under "bean" to the re-certify screen.
     */
    public static class DataBean {
        /** 真实姓名 */
        private String reallname;
        /** 身份证号 */
        private String idcard;
        /** 身份证正面照 */
        private String face_photourl;
        /** 身份证反面照 */
        private String inverse_photourl;
        /** 审核状态 "0", "1" 或 "2"; 为 "0" 时可重新认证 */
        private String status;
        /**
         * Review progress entries in the order the server sends them; null when the JSON has no
         * log key.
         */
        private List<LogBean> log;

        public String getReallname() {
            return reallname;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getFace_photourl() {
            return face_photourl;
        }

        public String getInverse_photourl() {
            return inverse_photourl;
        }

        public String getStatus() {
            return status;
        }

        public List<LogBean> getLog() {
            return log;
        }

        /**
         * One progress entry: a time string and its text, both kept exactly as sent.
         */
        public static class LogBean {
            private String time;
            private String content;

            public String getTime() {
                return time;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
