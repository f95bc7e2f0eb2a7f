/*
 * Holds the signed-in user's profile reply: contact details, area, company, and for each
 * certification both a result flag and an application status. The two setters change only this
 * object, so the stored "userbean" JSON must be written again before other pages can see a change.
 */
package com.evvivio.nongchanghui.bean;

/**
 * 当前登录用户资料回复. data 也以 JSON 存进偏好 "userbean", 供其他页面读取.
 */
public class UserInfoResponse extends NCHResponse {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String imgurl;
        private String nickname;
        /** "1" 男, 其他为女 */
        private String sex;
        /** 所在地区, 如 "省 市 县" */
        private String area;
        private String companyname;
        /** 实名认证: "1" 已认证, "0" 未认证 */
        private String user_accred;
        /** 企业认证: "1" 已认证, "0" 未认证 */
        private String company_accred;
        /** 实名认证申请状态, null 表示还没提交过 */
        private String user_accred_status;
        /** 企业认证申请状态, null 表示还没提交过 */
        private String company_accred_status;

        public String getImgurl() {
            return imgurl;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Per the field note, any value other than "1", null included, means female.
         */
        public String getSex() {
            return sex;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getUser_accred() {
            return user_accred;
        }

        public String getCompany_accred() {
            return company_accred;
        }

        /**
         * Read this together with user_accred: "0" with a null status means the user never
         * applied, while "0" with a status means an application exists.
         */
        public String getUser_accred_status() {
            return user_accred_status;
        }

        public String getCompany_accred_status() {
            return company_accred_status;
        }

        public void setCompany_accred_status(String company_accred_status) {
            this.company_accred_status = company_accred_status;
        }
    }
}
