/*
 * Gson target for the company certification detail: one DataBean with the company name,
 * certificate images, review status and a log of review steps. type decides which images apply:
 * imgurl alone for the combined certificate, or imgurl1 to imgurl3 for three separate ones. Each
 * LogBean is a time and a content line, kept in the order the reply lists them.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

/**
 * 企业认证详情回复(plant/getAccredInfo), 带审核进度记录(log).
 */
public class CerComDetailResponse extends NCHResponse {

    private String code;
    private String msg;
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
        private String companyname;
        /** "1" 三证(imgurl1..3), "2" 三证合一(imgurl) */
        private String type;
        private String imgurl;
        private String imgurl1;
        private String imgurl2;
        private String imgurl3;
        /** 审核状态 "0", "1" 或 "2"; 为 "1" 时可重新认证 */
        private String status;
        private List<LogBean> log;

        public String getCompanyname() {
            return companyname;
        }

        public String getType() {
            return type;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getImgurl1() {
            return imgurl1;
        }

        public String getImgurl2() {
            return imgurl2;
        }

        public String getImgurl3() {
            return imgurl3;
        }

        public String getStatus() {
            return status;
        }

        public List<LogBean> getLog() {
            return log;
        }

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
