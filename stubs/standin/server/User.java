// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个用户. 密码只存盐和 SHA-256(盐 + 密码).
 */
public class User {

    private static final SecureRandom RANDOM = new SecureRandom();

    public final int uid;
    public String phone;
    private String salt;
    private String passwordHash;
    public String nickname;
    /** "1" 男, "2" 女 */
    public String sex;
    public String companyname;
    /** "省 市 县" */
    public String area;
    public String imgurl;
    public String registerTime;
    public String device;
    public String os;
    /** 接收推送: "1" 是, "0" 否 */
    public String push = "1";
    /** 实名认证: "1" 已认证, "0" 未认证 */
    public String userAccred = "0";
    /** 企业认证: "1" 已认证, "0" 未认证 */
    public String companyAccred = "0";
    /** 认证申请状态, null 表示没提交过 */
    public String userAccredStatus;
    public String companyAccredStatus;
    /** 关注的品类 id */
    public final List<String> followGoods = new ArrayList<>();
    /** 帐号被暂停时登录答 10005 */
    public boolean disabled;

    public User(int uid, String phone, String password) {
        this.uid = uid;
        this.phone = phone;
        setPassword(password);
    }

    public void setPassword(String password) {
        byte[] bytes = new byte[8];
        RANDOM.nextBytes(bytes);
        salt = hex(bytes);
        passwordHash = hash(salt, password);
    }

    public boolean checkPassword(String password) {
        return password != null && passwordHash.equals(hash(salt, password));
    }

    /** 资料完善状态, 登录时答给 app: 0 没完善资料, 1 没选关注品类, 2 已完善. */
    public int information() {
        if (nickname == null || nickname.isEmpty()) {
            return 0;
        }
        return followGoods.isEmpty() ? 1 : 2;
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return hex(md.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
