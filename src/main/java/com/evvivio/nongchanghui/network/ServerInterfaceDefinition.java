/*
 * Names each server endpoint by its path, which HttpRequestAsyncTask appends to its BaseUrl, and
 * gives it a request method and retry count. Every constant uses the one-argument constructor, so
 * each starts with POST and a retry count of 1. The method is a mutable field on a shared enum
 * constant, so setRequestMethod changes it for all later requests to that endpoint.
 */
package com.evvivio.nongchanghui.network;

public enum ServerInterfaceDefinition {

    /** 注册手机获取验证码. */
    NCH_REGISTPHONEYZM("user/getVerifyCode"),
    /** 注册(账号) */
    NCH_USERREGISTERED("user/register"),
    /** 登录 */
    NCH_USERLOGIN("user/login"),
    /** 找回密码 */
    NCH_FINDPASSWORD("user/resetpassword"),
    /** 退出登录 */
    NCH_LOGINOUT("user/loginout"),
    /** 更改手机号码 */
    NCH_CHANGEPHONE("user/changephone"),
    /** 判断当前手机号码的密码是否正确 */
    NCH_JUDGEPASSWORD("user/judgePassword"),
    /** 修改已有账号的密码 */
    NCH_CHANGEPASSWORD("user/changepassword"),
    /** 获取城市信息 */
    NCH_GETLOCATION("other/getCityInfo"),
    /** 获取用户信息 */
    NCH_GETUSERINFO("user/getUserInfo"),
    /** 完善信息 */
    NCH_COMPLETE("user/prefectInfo"),


    // 获取权益状况.
    OPT_GETEQUITY("/api/v1/user/GetEquity.json");

    private String opt;
    private RequestMethod requestMethod;
    private int retryNumber;

    public enum RequestMethod {
        /**
         * HttpRequestAsyncTask compares these constants directly and sends JSON and COUNT as HTTP
         * POST; it does not use the name strings, "CONUT" included.
         */
        POST("POST"), GET("GET"), JSON("JSON"),COUNT("CONUT");
        RequestMethod(String requestMethodName) {
            this.requestMethodName = requestMethodName;
        }

        private String requestMethodName;

        public String getRequestMethodName() {
            return requestMethodName;
        }
    }

    {
        // This instance initializer runs before each constructor body, so constructors that take a
        // method or retry count override these values.
        retryNumber = 1;
        requestMethod = RequestMethod.POST;
    }

    ServerInterfaceDefinition(String opt) {
        this.opt = opt;
    }

    ServerInterfaceDefinition(String opt, RequestMethod requestMethod) {
        this.opt = opt;
        this.requestMethod = requestMethod;
    }

    ServerInterfaceDefinition(String opt, RequestMethod requestMethod, int retryNumber) {
        this.opt = opt;
        this.requestMethod = requestMethod;
        this.retryNumber = retryNumber;
    }

    public String getOpt() {
        return opt;
    }

    public void setRequestMethod(RequestMethod method) {
        this.requestMethod = method;
    }

    public RequestMethod getRequestMethod() {
        return requestMethod;
    }
}
