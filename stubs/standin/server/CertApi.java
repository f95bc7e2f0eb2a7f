// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 认证接口: 实名认证 (user/publishUserAccred, user/getAccredInfo) 和企业认证
 * (user/publishCompanyAccred, plant/getAccredInfo). 提交后为审核中, 审核 (review*) 由后台做,
 * 结果以系统消息 (otype 8) 告诉用户.
 * <p>
 * 状态码按 app 的详情页: 实名 "2" 审核中, "1" 已通过, "0" 未通过; 企业 "0" 审核中, "2" 已通过,
 * "1" 未通过. 未通过的可以重新提交. 状态同时写进 User.userAccredStatus / companyAccredStatus.
 */
public class CertApi implements Api {

    public static final String USER_PENDING = "2";
    public static final String USER_PASSED = "1";
    public static final String USER_FAILED = "0";
    public static final String COMPANY_PENDING = "0";
    public static final String COMPANY_PASSED = "2";
    public static final String COMPANY_FAILED = "1";
    /** 系统消息里认证结果的 otype (SystemDetailActivity) */
    public static final int OTYPE_ACCRED = 8;

    static final String NO_DATA = "10004";
    static final String BAD_NAME = "20031";
    static final String BAD_IDCARD = "20032";
    static final String IN_REVIEW = "20033";
    static final String NEED_USER_ACCRED = "20034";

    /** 一份认证申请 (实名或企业), 带审核记录 */
    public static class Accred {
        public String reallname;
        public String idcard;
        public String facePhotourl;
        public String inversePhotourl;
        public String companyname;
        /** 企业: "1" 三证, "2" 三证合一 */
        public String type;
        public String imgurl;
        public String imgurl1;
        public String imgurl2;
        public String imgurl3;
        public String status;
        /** 新的在前: {time, content} */
        public final List<Map<String, Object>> log = new ArrayList<>();

        void log(String content) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            row.put("content", content);
            log.add(0, row);
        }
    }

    /** uid -> 实名认证 */
    public final Map<Integer, Accred> userAccreds = new HashMap<>();
    /** uid -> 企业认证 */
    public final Map<Integer, Accred> companyAccreds = new HashMap<>();

    @Override
    public void register(Routes routes) {
        routes.add("user/publishUserAccred", this::publishUserAccred);
        routes.add("user/getAccredInfo", this::getUserAccred);
        routes.add("user/publishCompanyAccred", this::publishCompanyAccred);
        routes.add("plant/getAccredInfo", this::getCompanyAccred);
    }

    /** token, reallname, idcard, face_photourl, inverse_photourl -> 审核中 */
    Reply publishUserAccred(Call call) {
        User user = call.user();
        Accred old = userAccreds.get(user.uid);
        if (old != null && !USER_FAILED.equals(old.status)) {
            return Reply.error(IN_REVIEW, USER_PASSED.equals(old.status) ? "您已通过实名认证" : "实名认证审核中，请勿重复提交");
        }
        String name = call.required("reallname");
        if (name.length() < 2 || name.length() > 10) {
            return Reply.error(BAD_NAME, "姓名长度必须在2-10位");
        }
        String idcard = call.required("idcard");
        if (!idcard.matches("\\d{17}[\\dXx]|\\d{15}")) {
            return Reply.error(BAD_IDCARD, "身份证号格式不正确");
        }
        Accred accred = old == null ? new Accred() : old;
        accred.reallname = name;
        accred.idcard = idcard;
        accred.facePhotourl = call.required("face_photourl");
        accred.inversePhotourl = call.required("inverse_photourl");
        accred.status = USER_PENDING;
        accred.log("提交实名认证，等待审核");
        userAccreds.put(user.uid, accred);
        user.userAccredStatus = USER_PENDING;
        return Reply.ok("提交成功", null);
    }

    Reply getUserAccred(Call call) {
        Accred accred = userAccreds.get(call.user().uid);
        if (accred == null) {
            return Reply.error(NO_DATA, "暂无认证信息");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reallname", accred.reallname);
        data.put("idcard", accred.idcard);
        data.put("face_photourl", accred.facePhotourl);
        data.put("inverse_photourl", accred.inversePhotourl);
        data.put("status", accred.status);
        data.put("log", accred.log);
        return Reply.ok(data);
    }

    /** token, companyname, type ("1": imgurl1..3, "2": imgurl) -> 审核中; 先要通过实名认证 */
    Reply publishCompanyAccred(Call call) {
        User user = call.user();
        if (!"1".equals(user.userAccred)) {
            return Reply.error(NEED_USER_ACCRED, "请先进行实名认证");
        }
        Accred old = companyAccreds.get(user.uid);
        if (old != null && !COMPANY_FAILED.equals(old.status)) {
            return Reply.error(IN_REVIEW, COMPANY_PASSED.equals(old.status) ? "您已通过企业认证" : "企业认证审核中，请勿重复提交");
        }
        Accred accred = old == null ? new Accred() : old;
        accred.companyname = call.required("companyname");
        accred.type = "1".equals(call.param("type")) ? "1" : "2";
        if ("1".equals(accred.type)) {
            accred.imgurl = null;
            accred.imgurl1 = call.required("imgurl1");
            accred.imgurl2 = call.required("imgurl2");
            accred.imgurl3 = call.required("imgurl3");
        } else {
            accred.imgurl = call.required("imgurl");
            accred.imgurl1 = accred.imgurl2 = accred.imgurl3 = null;
        }
        accred.status = COMPANY_PENDING;
        accred.log("提交企业认证，等待审核");
        companyAccreds.put(user.uid, accred);
        user.companyAccredStatus = COMPANY_PENDING;
        return Reply.ok("提交成功", null);
    }

    Reply getCompanyAccred(Call call) {
        Accred accred = companyAccreds.get(call.user().uid);
        if (accred == null) {
            return Reply.error(NO_DATA, "暂无认证信息");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("companyname", accred.companyname);
        data.put("type", accred.type);
        data.put("imgurl", accred.imgurl);
        data.put("imgurl1", accred.imgurl1);
        data.put("imgurl2", accred.imgurl2);
        data.put("imgurl3", accred.imgurl3);
        data.put("status", accred.status);
        data.put("log", accred.log);
        return Reply.ok(data);
    }

    // ---- 后台审核 (app 里没有审核界面; 测试和后台直接调用, 调用时持有 store 的锁) ----

    /** 审核用户的实名认证申请, 结果记入审核记录并发系统消息. */
    public void reviewUser(Store store, User user, boolean pass, String reason) {
        Accred accred = userAccreds.get(user.uid);
        if (accred == null || !USER_PENDING.equals(accred.status)) {
            throw new IllegalStateException("no pending real-name certification for " + user.uid);
        }
        accred.status = pass ? USER_PASSED : USER_FAILED;
        user.userAccredStatus = accred.status;
        user.userAccred = pass ? "1" : "0";
        String content = pass ? "您的实名认证已通过审核" : "您的实名认证未通过审核：" + reason;
        accred.log(content);
        store.push(user, OTYPE_ACCRED, user.uid, pass ? "实名认证已通过" : "实名认证未通过", content);
    }

    /** 审核用户的企业认证申请; 通过时企业名记进用户资料. */
    public void reviewCompany(Store store, User user, boolean pass, String reason) {
        Accred accred = companyAccreds.get(user.uid);
        if (accred == null || !COMPANY_PENDING.equals(accred.status)) {
            throw new IllegalStateException("no pending company certification for " + user.uid);
        }
        accred.status = pass ? COMPANY_PASSED : COMPANY_FAILED;
        user.companyAccredStatus = accred.status;
        user.companyAccred = pass ? "1" : "0";
        if (pass) {
            user.companyname = accred.companyname;
        }
        String content = pass ? "您的企业认证已通过审核" : "您的企业认证未通过审核：" + reason;
        accred.log(content);
        store.push(user, OTYPE_ACCRED, user.uid, pass ? "企业认证已通过" : "企业认证未通过", content);
    }
}
