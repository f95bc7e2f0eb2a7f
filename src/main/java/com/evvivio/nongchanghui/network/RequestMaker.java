/*
 * Builds Request objects for the account endpoints without sending anything. Each method copies
 * its arguments into a new map under the server's parameter names and pairs it with one
 * ServerInterfaceDefinition constant and a matching response parser. HttpRequestAsyncTask then
 * sends the Request. The methods share no instance state, and getInstance lazily creates one
 * shared instance. Any exception while building yields null, so callers must check before
 * executing.
 */
package com.evvivio.nongchanghui.network;

import com.evvivio.nongchanghui.application.SoftApplication;
import com.evvivio.nongchanghui.bean.ChangePasswordParser;
import com.evvivio.nongchanghui.bean.ChangePhoneParser;
import com.evvivio.nongchanghui.bean.CompleteDataParser;
import com.evvivio.nongchanghui.bean.FindPasswordParser;
import com.evvivio.nongchanghui.bean.GetPhoneVcodeParser;
import com.evvivio.nongchanghui.bean.GetUserInfoParser;
import com.evvivio.nongchanghui.bean.JudgePasswordParser;
import com.evvivio.nongchanghui.bean.LoginOutParser;
import com.evvivio.nongchanghui.bean.LoginParser;
import com.evvivio.nongchanghui.bean.RegisterCountParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求方法类.
 */

public class RequestMaker {

    /**
     * Parameter name for the session token sent by the logged-in requests below.
     */
    private static final String TOKEN = "token";
    private static RequestMaker requestMaker = null;
    /**
     * Copied from SoftApplication.softApplication by the first getInstance call that finds it
     * null; while that source is still null, later calls try again.
     */
    private static SoftApplication softApplication;

    public static RequestMaker getInstance() {
        if (softApplication == null) {
            softApplication = SoftApplication.softApplication;
        }
        // Lazy creation with no locking: the first caller creates the instance and later calls
        // return the same one.
        if (requestMaker == null) {
            requestMaker = new RequestMaker();
        }
        return requestMaker;
    }

    /**
     * 获取验证码
     * @param phone
     * @return
     */
    public Request getVcode(String phone){
        Request request = null;
        try {
            // A null argument is stored as a null value, which HttpRequestAsyncTask cannot
            // URL-encode, so that task returns null.
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("tel", phone);
            // Unlike the other methods, the sign value here is fixed rather than taken from the
            // caller.
            paramsMap.put("sign", "11");

            request = new Request(ServerInterfaceDefinition.NCH_REGISTPHONEYZM, paramsMap, new GetPhoneVcodeParser());
            // The enum constant is shared, so this sets the method for every later request to this
            // endpoint; POST is already its default, so it only matters if something else changed
            // it.
            request.getServerInterfaceDefinition().setRequestMethod(ServerInterfaceDefinition.RequestMethod.POST);
        } catch (Exception e) {
            e.printStackTrace();
            request = null;
        }
        return request;
    }

    /**
     * 注册
     * @param phone
     * @param vCode
     * @param password
     * @param device
     * @param os
     * @param sign
     * @return
     */
    public Request registCount(String phone, String vCode, String password, String device, String os, String sign){
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<>();
            // The phone number is sent as "uname"; keys reach the server unchanged, so each must
            // match its field name exactly.
            paramsMap.put("uname", phone);
            // Registration names the password "pwd", while login below names it "password".
            paramsMap.put("pwd",password);
            paramsMap.put("device",device);
            paramsMap.put("verify",vCode);
            paramsMap.put("os",os);
            paramsMap.put("sign",sign);

            request = new Request(ServerInterfaceDefinition.NCH_USERREGISTERED, paramsMap, new RegisterCountParser());
            // As in getVcode, this changes the shared endpoint constant.
            request.getServerInterfaceDefinition().setRequestMethod(ServerInterfaceDefinition.RequestMethod.POST);
        } catch (Exception e) {
            e.printStackTrace();
            request = null;
        }
        return request;
    }

    /**
     * 登录
     * @param phone
     * @param password
     * @param device
     * @param os
     * @param sign
     * @return
     */
    public Request login(String phone, String password, String device, String os, String sign) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("uname", phone);
            paramsMap.put("password", password);
            paramsMap.put("device", device);
            paramsMap.put("os", os);
            paramsMap.put("sign", sign);

            request = new Request(ServerInterfaceDefinition.NCH_USERLOGIN, paramsMap, new LoginParser());
            request.getServerInterfaceDefinition().setRequestMethod(ServerInterfaceDefinition.RequestMethod.POST);
        } catch (Exception e) {
            e.printStackTrace();
            request = null;
        }
        return request;
    }

    /**
     * 找回密码
     * @param phone
     * @param newPassword
     * @param sign
     * @return
     */
    public Request findPassword(String phone, String newPassword, String sign){
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("uname", phone);
            // Only the phone number and new password are sent; no verification code goes to this
            // endpoint.
            paramsMap.put("new_pwd", newPassword);
            paramsMap.put("sign", sign);

            // No method is set, so this endpoint uses whatever its constant currently holds, which
            // is POST unless changed elsewhere.
            request = new Request(ServerInterfaceDefinition.NCH_FINDPASSWORD, paramsMap, new FindPasswordParser());
        } catch (Exception e) {
            e.printStackTrace();
            request = null;
        }
        return request;
    }

    /**
     * 退出登录
     * @param token
     * @param sign
     * @return
     */
    public Request loginOut(String token,String sign){
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<>();
            // Logged-in requests identify the user by the token under the "token" key.
            paramsMap.put(TOKEN, token);
            paramsMap.put("sign", sign);

            request = new Request(ServerInterfaceDefinition.NCH_LOGINOUT, paramsMap, new LoginOutParser());
        } catch (Exception e) {
            e.printStackTrace();
            request = null;
        }
        return request;
    }

    /**
     * 更改手机号码
     * @param token
     * @param phone
     * @param vCode
     * @param sign
     * @return
     */
    public Request changePhone(String token,String phone,String vCode,String sign){
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put(TOKEN, token);
            // Here the new number is sent as "phone", not "uname" as in login and registration.
            paramsMap.put("phone", phone);
            paramsMap.put("verify", vCode);
            paramsMap.put("sign", sign);

            request = new Request(ServerInterfaceDefinition.NCH_CHANGEPHONE, paramsMap, new ChangePhoneParser());
        } catch (Exception e) {
            e.printStackTrace();
            request = null;
        }
        return request;
    }

    /**
     * 判断当前手机号码的密码是否正确
     * @param token
     * @param password
     * @param sign
     * @return
     */
    public Request judgeYourPassword(String token,String password,String sign){
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put(TOKEN, token);
            // The password is sent under "pwd", the same key registration uses.
            paramsMap.put("pwd", password);
            paramsMap.put("sign", sign);

            request = new Request(ServerInterfaceDefinition.NCH_JUDGEPASSWORD, paramsMap, new JudgePasswordParser());
        } catch (Exception e) {
            e.printStackTrace();
            request = null;
        }
        return request;
    }

    /**
     * 修改已有账号的密码
     * @param token
     * @param newPassword
     * @param vCode
     * @param sign
     * @return
     */
    public Request changePassword(String token,String newPassword,String vCode,String sign){
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put(TOKEN, token);
            paramsMap.put("new_pwd", newPassword);
            // A verification code is sent here, unlike in findPassword.
            paramsMap.put("verify", vCode);
            paramsMap.put("sign", sign);

            request = new Request(ServerInterfaceDefinition.NCH_CHANGEPASSWORD, paramsMap, new ChangePasswordParser());
        } catch (Exception e) {
            e.printStackTrace();
            request = null;
        }
        return request;
    }

    /**
     * 获取用户个人信息
     * @param token
     * @param sign
     * @return
     */
    public Request getUserInfo(String token,String sign) {
        Request request = null;
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put(TOKEN, token);
            params.put("sign", sign);

            request = new Request(ServerInterfaceDefinition.NCH_GETUSERINFO, params, new GetUserInfoParser());
        } catch (Exception e) {
            e.printStackTrace();
            request = null;
        }
        return request;
    }

    /**
     * 完善用户资料
     * @param uid
     * @param nickname
     * @param sex
     * @param companyname
     * @param area
     * @param os
     * @param sign
     * @return
     */
    public Request completeData(String uid, String nickname, String sex, String companyname, String area, String os, String sign) {
        Request request = null;
        try {
            Map<String, String> params = new HashMap<String, String>();
            // This request identifies the user by uid rather than by token.
            params.put("uid", uid);
            params.put("nickname", nickname);
            params.put("sex", sex);
            params.put("companyname", companyname);
            params.put("area", area);
            params.put("os", os);
            params.put("sign", sign);

            request = new Request(ServerInterfaceDefinition.NCH_COMPLETE, params, new CompleteDataParser());
        } catch (Exception e) {
            e.printStackTrace();
            request = null;
        }
        return request;
    }
}
