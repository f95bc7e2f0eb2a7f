/*
 * Holds the version-check reply; the latest Android version string and apk address are read
 * through data and then andriod.
 */
package com.evvivio.nongchanghui.bean;

/**
 * 版本更新回复：data.andriod 是安卓端最新版本号和下载地址(JSON 键就拼作 andriod).
 */
public class UpData extends NCHResponse {

    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The field name matches the JSON key spelling andriod; renaming it would leave it null
         * after parsing.
         */
        private AndriodBean andriod;

        public AndriodBean getAndriod() {
            return andriod;
        }

        public static class AndriodBean {
            /** 最新版本号, 如 "1.2", 与本机 versionName 按数字比较 */
            private String version;
            /** apk 下载地址 */
            private String url;

            public String getVersion() {
                return version;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
