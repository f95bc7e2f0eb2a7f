// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 账号接口: 注册, 登录, 验证码, 密码, 手机号, 个人资料, 关注品类, 推送开关, 版本和客服电话.
 * 请求参数和回复的 data 按 app 的 RequestMaker / HttpLoader 调用和对应的 bean 来写.
 */
public class AccountApi implements Api {

    static final String PHONE_TAKEN = "20001";
    static final String PHONE_UNKNOWN = "20002";
    static final String WRONG_PASSWORD = "20003";
    static final String WRONG_CODE = "20004";
    static final String BAD_PHONE = "20005";
    static final String BAD_PASSWORD = "20006";
    static final String USER_UNKNOWN = "20007";
    static final String BAD_NICKNAME = "20008";
    static final String NOTHING_CHANGED = "20015";
    static final String SUSPENDED = "10005";

    @Override
    public void register(Routes routes) {
        routes.add("user/isPhone", this::isPhone);
        routes.add("user/getVerifyCode", this::getVerifyCode);
        routes.add("user/register", this::register);
        routes.add("user/login", this::login);
        routes.add("user/loginout", this::loginout);
        routes.add("user/resetpassword", this::resetPassword);
        routes.add("user/judgePassword", this::judgePassword);
        routes.add("user/changepassword", this::changePassword);
        routes.add("user/changephone", this::changePhone);
        routes.add("user/getUserInfo", this::getUserInfo);
        routes.add("user/prefectInfo", this::perfectInfo);
        routes.add("user/perfectInfo", this::perfectInfo);
        routes.add("user/changeUserInfo", this::changeUserInfo);
        routes.add("user/bindDevice", this::bindDevice);
        routes.add("user/getIMInfo", this::getIMInfo);
        routes.add("user/followGoods", this::followGoods);
        routes.add("other/isLogin", this::isLogin);
        routes.add("other/isPush", this::isPush);
        routes.add("my/getServicePhone", this::getServicePhone);
    }

    /** phone -> "0" 未注册 / "20001" 已注册 (IsPhoneBean). */
    Reply isPhone(Call call) {
        String phone = phone(call, "phone");
        if (call.store().userByPhone(phone) != null) {
            return Reply.error(PHONE_TAKEN, "该用户已存在");
        }
        return Reply.ok("手机号未注册", null);
    }

    /** tel -> data {msg, verify_code} (GetVcodeBean); 验证码写进服务器日志. */
    Reply getVerifyCode(Call call) {
        String phone = phone(call, "tel");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msg", "验证码已发送");
        data.put("verify_code", call.store().sendCode(phone));
        return Reply.ok("验证码已发送", data);
    }

    /** uname, pwd, verify, device, os -> data {uid} (RegisteredBean). */
    Reply register(Call call) {
        String phone = phone(call, "uname");
        if (call.store().userByPhone(phone) != null) {
            return Reply.error(PHONE_TAKEN, "该用户已存在");
        }
        String password = password(call, "pwd");
        checkCode(call, phone, call.param("verify"));
        User user = call.store().addUser(phone, password);
        user.device = call.param("device");
        user.os = call.param("os");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", user.uid);
        return Reply.ok("注册成功", data);
    }

    /** uname, password, device, os -> data {uid, token, is_information, device} (LoginBean). */
    Reply login(Call call) {
        String phone = phone(call, "uname");
        User user = call.store().userByPhone(phone);
        if (user == null) {
            return Reply.error(PHONE_UNKNOWN, "该手机号未注册");
        }
        if (!user.checkPassword(call.param("password"))) {
            return Reply.error(WRONG_PASSWORD, "密码错误");
        }
        if (user.disabled) {
            return Reply.error(SUSPENDED, "您的帐号已被暂停使用");
        }
        if (call.param("device") != null) {
            user.device = call.param("device");
        }
        if (call.param("os") != null) {
            user.os = call.param("os");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", user.uid);
        data.put("token", call.store().issueToken(user));
        data.put("is_information", user.information());
        data.put("device", user.device);
        return Reply.ok("登录成功", data);
    }

    /** token -> 作废该 token. */
    Reply loginout(Call call) {
        call.user();
        call.store().removeToken(call.param("token"));
        return Reply.ok("退出成功", null);
    }

    /** 找回密码: uname, new_pwd, verify (发到该手机号的验证码). */
    Reply resetPassword(Call call) {
        String phone = phone(call, "uname");
        User user = call.store().userByPhone(phone);
        if (user == null) {
            return Reply.error(PHONE_UNKNOWN, "该手机号未注册");
        }
        String password = password(call, "new_pwd");
        checkCode(call, phone, call.param("verify"));
        user.setPassword(password);
        call.store().removeTokens(user);
        return Reply.ok("密码重置成功", null);
    }

    /** token, pwd -> 当前密码是否正确. */
    Reply judgePassword(Call call) {
        User user = call.user();
        if (!user.checkPassword(call.param("pwd"))) {
            return Reply.error(WRONG_PASSWORD, "密码错误");
        }
        return Reply.ok("密码正确", null);
    }

    /** token, new_pwd, verify (发到本人手机的验证码) -> data 为提示语; 之后须重新登录. */
    Reply changePassword(Call call) {
        User user = call.user();
        String password = password(call, "new_pwd");
        checkCode(call, user.phone, call.param("verify"));
        user.setPassword(password);
        call.store().removeTokens(user);
        return Reply.ok("修改成功", "密码修改成功，请重新登录");
    }

    /** token, phone, verify (发到新手机号的验证码). */
    Reply changePhone(Call call) {
        User user = call.user();
        String phone = phone(call, "phone");
        if (call.store().userByPhone(phone) != null) {
            return Reply.error(PHONE_TAKEN, "手机号已注册");
        }
        checkCode(call, phone, call.param("verify"));
        user.phone = phone;
        return Reply.ok("修改成功", "手机号修改成功");
    }

    /** token -> data 为用户资料 (UserInfoResponse.DataBean, GetUserInfoBean). */
    Reply getUserInfo(Call call) {
        User user = call.user();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", user.uid);
        data.put("user_name", user.phone);
        data.put("phone", user.phone);
        data.put("nickname", user.nickname);
        data.put("imgurl", user.imgurl);
        data.put("sex", user.sex);
        data.put("area", user.area);
        data.put("companyname", user.companyname);
        data.put("register_time", user.registerTime);
        data.put("user_accred", user.userAccred);
        data.put("company_accred", user.companyAccred);
        data.put("user_accred_status", user.userAccredStatus);
        data.put("company_accred_status", user.companyAccredStatus);
        return Reply.ok(data);
    }

    /** 完善资料: uid (或 token), nickname, sex, companyname, area, os -> data 为提示语. */
    Reply perfectInfo(Call call) {
        User user = userByUid(call);
        user.nickname = nickname(call);
        user.sex = "2".equals(call.param("sex")) ? "2" : "1";
        user.companyname = call.required("companyname");
        user.area = call.required("area");
        if (call.param("os") != null) {
            user.os = call.param("os");
        }
        return Reply.ok("资料完善成功", "资料完善成功");
    }

    /** token, nickname, imgurl (空 = 不换), area -> data 为提示语; 没有改动答 20015. */
    Reply changeUserInfo(Call call) {
        User user = call.user();
        String nickname = nickname(call);
        String imgurl = call.param("imgurl");
        String area = call.param("area");
        boolean changed = !nickname.equals(user.nickname)
                || (imgurl != null && !imgurl.isEmpty() && !imgurl.equals(user.imgurl))
                || (area != null && !area.isEmpty() && !area.equals(user.area));
        if (!changed) {
            return Reply.error(NOTHING_CHANGED, "信息未修改");
        }
        user.nickname = nickname;
        if (imgurl != null && !imgurl.isEmpty()) {
            user.imgurl = imgurl;
        }
        if (area != null && !area.isEmpty()) {
            user.area = area;
        }
        return Reply.ok("修改成功", "修改成功");
    }

    /** token, device -> data 为提示语 (BindDeviceResponse). */
    Reply bindDevice(Call call) {
        User user = call.user();
        user.device = call.required("device");
        return Reply.ok("绑定成功", "绑定成功");
    }

    /** token, uid (缺省为本人) -> data {nickname, imgurl} (GetHuanXinUserBean). */
    Reply getIMInfo(Call call) {
        User user = call.user();
        if (call.param("uid") != null && !call.param("uid").isEmpty()) {
            user = userByUid(call);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", user.uid);
        data.put("nickname", user.nickname);
        data.put("imgurl", user.imgurl);
        return Reply.ok(data);
    }

    /** uid (或 token), goodsid "1,2,..." -> 关注这些品类, data 为提示语 (CompleteDataResponse). */
    Reply followGoods(Call call) {
        User user = userByUid(call);
        List<String> ids = new ArrayList<>();
        for (String id : call.required("goodsid").split(",")) {
            id = id.trim();
            if (id.isEmpty() || ids.contains(id)) {
                continue;
            }
            if (!CatalogApi.goodsExists(call.store(), id)) {
                return Reply.error("10002", "品类不存在: " + id);
            }
            ids.add(id);
        }
        if (ids.isEmpty()) {
            return Reply.error("10001", "请选择关注产品");
        }
        user.followGoods.clear();
        user.followGoods.addAll(ids);
        return Reply.ok("关注成功", "关注成功");
    }

    /** token -> data {andriod: {version, url}} (UpData, 版本检查). */
    Reply isLogin(Call call) {
        call.user();
        Map<String, Object> android = new LinkedHashMap<>();
        android.put("version", call.store().appVersion);
        android.put("url", call.store().appUrl);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("andriod", android);
        return Reply.ok(data);
    }

    /** token, status "1"/"0" -> 存下推送开关, data 为提示语 (GetMessageCharkResponse). */
    Reply isPush(Call call) {
        User user = call.user();
        user.push = "0".equals(call.param("status")) ? "0" : "1";
        return Reply.ok("设置成功", "设置成功");
    }

    /** -> data {phone} (ServicePhoneResponse). */
    Reply getServicePhone(Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("phone", call.store().servicePhone);
        return Reply.ok(data);
    }

    // ---- 共用的检查 ----

    /** 11 位手机号, 否则答 20005. */
    static String phone(Call call, String name) {
        String phone = call.param(name) == null ? "" : call.param(name).replace(" ", "");
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new ApiError(BAD_PHONE, "请输入正确的手机号");
        }
        return phone;
    }

    /** 2-10 个字的姓名 (昵称), 否则答 20008. */
    static String nickname(Call call) {
        String nickname = call.required("nickname");
        if (nickname.length() < 2 || nickname.length() > 10) {
            throw new ApiError(BAD_NICKNAME, "姓名长度必须在2-10位");
        }
        return nickname;
    }

    /** 6-20 位密码, 否则答 20006. */
    static String password(Call call, String name) {
        String password = call.param(name);
        if (password == null || password.length() < 6 || password.length() > 20) {
            throw new ApiError(BAD_PASSWORD, "请设置6-20位的密码");
        }
        return password;
    }

    /** 核对并用掉发给 phone 的验证码, 不对答 20004. */
    static void checkCode(Call call, String phone, String code) {
        if (code == null || code.trim().isEmpty()) {
            throw new ApiError(WRONG_CODE, "请输入验证码");
        }
        if (!call.store().useCode(phone, code)) {
            throw new ApiError(WRONG_CODE, "验证码错误");
        }
    }

    /** uid 参数的用户; 没有 uid 时用 token 的用户. */
    static User userByUid(Call call) {
        String uid = call.param("uid");
        if (uid == null || uid.trim().isEmpty()) {
            return call.user();
        }
        User user = null;
        try {
            user = call.store().user(Integer.parseInt(uid.trim()));
        } catch (NumberFormatException e) {
            // 当作不存在
        }
        if (user == null) {
            throw new ApiError(USER_UNKNOWN, "用户不存在");
        }
        return user;
    }
}
