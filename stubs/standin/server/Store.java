// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务器的内存数据: 用户, token, 验证码, 上传的文件, 以及随包发布的地区和品类数据.
 * StandInServer 处理请求时持有本对象的锁, 处理方法里不必再加锁.
 */
public class Store {

    /** token 缺少或无效 */
    public static final String NOT_LOGGED_IN = "20011";

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    /** 手机号 -> 还没用掉的验证码 */
    private final Map<String, String> pendingCodes = new HashMap<>();
    /** 手机号 -> 最后发出的验证码 (用掉后也留着) */
    private final Map<String, String> sentCodes = new HashMap<>();
    private final Map<String, FilePart> files = new LinkedHashMap<>();
    /** 系统消息, 新的在后 */
    private final List<Message> messages = new ArrayList<>();
    private int nextUid = 1001;
    private int nextFile = 1;
    private int nextMessage = 1;

    /** 客服电话 (my/getServicePhone) */
    public String servicePhone = "400-660-1234";
    /** 最新安卓版本号和下载地址 (other/isLogin) */
    public String appVersion = "1.0";
    public String appUrl = "";

    /** 省-市-县 三级 (regions.json) */
    public final JsonArray regions = (JsonArray) load("regions.json");
    /** 品类三级 (goods.json) */
    public final JsonArray goods = (JsonArray) load("goods.json");
    /** 品类 id -> 规格组 (rules.json); 子品类沿用上级的规格 */
    public final JsonObject rules = (JsonObject) load("rules.json");

    // ---- 用户 ----

    public User addUser(String phone, String password) {
        User user = new User(nextUid++, phone, password);
        user.registerTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        users.put(user.uid, user);
        return user;
    }

    public User user(int uid) {
        return users.get(uid);
    }

    public User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    public List<User> users() {
        return new ArrayList<>(users.values());
    }

    // ---- token ----

    /** 为用户发一个新 token. */
    public String issueToken(User user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, user.uid);
        return token;
    }

    public User userByToken(String token) {
        Integer uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    public void removeToken(String token) {
        tokens.remove(token);
    }

    /** 作废用户的全部 token (改密码后). */
    public void removeTokens(User user) {
        Iterator<Integer> it = tokens.values().iterator();
        while (it.hasNext()) {
            if (it.next() == user.uid) {
                it.remove();
            }
        }
    }

    // ---- 验证码 ----

    /** 生成 6 位验证码, 写进日志代替短信. */
    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        pendingCodes.put(phone, code);
        sentCodes.put(phone, code);
        log("短信 -> " + phone + ": 您的验证码是 " + code);
        return code;
    }

    /** 最后发给该手机号的验证码, 没发过时为 null. */
    public String lastCode(String phone) {
        return sentCodes.get(phone);
    }

    /** 核对并用掉验证码. */
    public boolean useCode(String phone, String code) {
        String pending = pendingCodes.get(phone);
        if (pending == null || !pending.equals(code.trim())) {
            return false;
        }
        pendingCodes.remove(phone);
        return true;
    }

    // ---- 上传的文件 ----

    /** 存下文件, 返回它在服务器上的名字 (如 "3.jpg"). */
    public String saveFile(FilePart part) {
        String name = (nextFile++) + "." + extension(part);
        files.put(name, part);
        return name;
    }

    public FilePart file(String name) {
        return files.get(name);
    }

    private static String extension(FilePart part) {
        String filename = part.filename == null ? "" : part.filename;
        int dot = filename.lastIndexOf('.');
        if (dot >= 0 && dot < filename.length() - 1) {
            return filename.substring(dot + 1).toLowerCase().replaceAll("[^a-z0-9]", "");
        }
        String type = part.contentType == null ? "" : part.contentType.toLowerCase();
        return type.contains("png") ? "png" : type.contains("gif") ? "gif" : "jpg";
    }

    // ---- 系统消息 ----

    /** 给用户发一条系统消息; 各区域的接口在别的用户对他的东西做了操作时调用. */
    public Message push(User to, int otype, int oid, String title, String content) {
        Message message = new Message(nextMessage++, to.uid, otype, oid, title, content);
        messages.add(message);
        log("消息 -> " + to.uid + ": " + title);
        return message;
    }

    /** 用户的系统消息, 新的在前. */
    public List<Message> messages(User user) {
        List<Message> list = new ArrayList<>();
        for (Message message : messages) {
            if (message.uid == user.uid) {
                list.add(0, message);
            }
        }
        return list;
    }

    public void removeMessage(Message message) {
        messages.remove(message);
    }

    // ---- 收藏 ----

    private int nextCollect = 1;

    /** 新的收藏记录 id; 求购和供应的收藏共用这一个序列, 因为取消收藏 (my/cancelCollect) 只凭 id 找. */
    public int nextCollectId() {
        return nextCollect++;
    }

    // ---- 其它 ----

    public void log(String line) {
        System.out.println("[standin] " + line);
    }

    private static JsonElement load(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("missing resource standin/server/" + resource);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
