// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 委托服务: 物流 (other/publishLogistics, getLogisticsInfo), 金融 (other/publishMoney, getMoneyInfo),
 * 我的委托服务订单 (my/getServiceList). 委托提交后由平台的交易员跟进, 状态由平台改.
 */
public class ServiceApi implements Api {

    static final String BAD_VALUE = "10002";
    static final String NOT_FOUND = "10004";

    public static final int LOGISTICS = 1;
    public static final int FINANCE = 2;

    /** 一条委托, type 为 LOGISTICS 或 FINANCE; 没用到的字段为 null. */
    public static class Entrust {
        public int id;
        public int uid;
        public int type;
        public String number;
        /** 1 委托中, 2 已完成, 3 已关闭 */
        public int status = 1;
        public String publishtime;
        public String uname;
        public String phone;
        public String content;
        // 物流
        public String starttime;
        public String endtime;
        public String startarea;
        public String endarea;
        public String goodsname;
        public String weight;
        // 金融
        public String companyname;
        /** 万元 */
        public String money;
        /** 月 */
        public String timeout;
        /** 1 / 2: 两种融资方式 */
        public String moneyType;
    }

    /** 全部委托, 按 id */
    public final Map<Integer, Entrust> entrusts = new LinkedHashMap<>();
    private int nextId = 1;

    @Override
    public void register(Routes routes) {
        routes.add("other/publishLogistics", this::publishLogistics);
        routes.add("other/getLogisticsInfo", this::getLogisticsInfo);
        routes.add("other/publishMoney", this::publishMoney);
        routes.add("other/getMoneyInfo", this::getMoneyInfo);
        routes.add("my/getServiceList", this::getServiceList);
    }

    /**
     * starttime, endtime ("yyyy-M-d"), startarea, endarea, goodsname, weight (吨), uname, phone, 可带 content
     * -> data 为新委托的 id (PublishLogisticsResponse).
     */
    Reply publishLogistics(Call call) {
        User user = call.user();
        Entrust e = new Entrust();
        e.starttime = call.required("starttime");
        e.endtime = call.required("endtime");
        if (day(e.endtime) < day(e.starttime)) {
            return Reply.error(BAD_VALUE, "到达时间不能早于起运时间");
        }
        e.startarea = call.required("startarea");
        e.endarea = call.required("endarea");
        e.goodsname = call.required("goodsname");
        e.weight = positive(call, "weight", "货物重量");
        fillContact(call, e);
        add(user, LOGISTICS, e);
        return Reply.ok("提交成功", String.valueOf(e.id));
    }

    /** id -> data {status "1"/"2"/"3", number, publishtime, starttime, endtime, startarea, endarea, goodsname, weight, uname, phone, content, deal_phone}. */
    Reply getLogisticsInfo(Call call) {
        Entrust e = own(call, LOGISTICS);
        Map<String, Object> data = head(call, e);
        data.put("status", String.valueOf(e.status));
        data.put("starttime", e.starttime);
        data.put("endtime", e.endtime);
        data.put("startarea", e.startarea);
        data.put("endarea", e.endarea);
        data.put("goodsname", e.goodsname);
        data.put("weight", e.weight);
        return Reply.ok(data);
    }

    /** companyname, money (万元), timeout (月), type, uname, phone, 可带 content -> data 为新委托的 id. */
    Reply publishMoney(Call call) {
        User user = call.user();
        Entrust e = new Entrust();
        e.companyname = call.required("companyname");
        e.money = positive(call, "money", "融资金额");
        e.timeout = positive(call, "timeout", "融资期限");
        e.moneyType = call.required("type");
        fillContact(call, e);
        add(user, FINANCE, e);
        return Reply.ok("提交成功", String.valueOf(e.id));
    }

    /** id -> data {status 数字, number, publishtime, companyname, money, uname, phone, content, deal_phone}. */
    Reply getMoneyInfo(Call call) {
        Entrust e = own(call, FINANCE);
        Map<String, Object> data = head(call, e);
        data.put("status", e.status);
        data.put("companyname", e.companyname);
        data.put("money", e.money);
        return Reply.ok(data);
    }

    /** page, pagecount -> data [{id, number, type, status, publishtime, deal_phone}], 新的在前. */
    Reply getServiceList(Call call) {
        User user = call.user();
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Entrust e : entrusts.values()) {
            if (e.uid == user.uid) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", e.id);
                row.put("number", e.number);
                row.put("type", e.type);
                row.put("status", e.status);
                row.put("publishtime", e.publishtime);
                row.put("deal_phone", call.store().servicePhone);
                mine.add(0, row);
            }
        }
        return Reply.ok(page(call, mine));
    }

    // ---- 共用 ----

    /** 按 page (从 1 起) 和 pagecount 取一页. */
    static <T> List<T> page(Call call, List<T> all) {
        int page = number(call.param("page"), 1);
        int count = number(call.param("pagecount"), 20);
        int from = Math.max(0, (page - 1) * count);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int number(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** 存下用户的一条新委托: 给它 id, 编号和提交时间. */
    public Entrust add(User user, int type, Entrust e) {
        e.id = nextId++;
        e.uid = user.uid;
        e.type = type;
        e.number = (type == LOGISTICS ? "WL" : "JR") + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", e.id);
        e.publishtime = now();
        entrusts.put(e.id, e);
        return e;
    }

    private static void fillContact(Call call, Entrust e) {
        e.uname = call.required("uname");
        e.phone = call.required("phone");
        if (!isMobile(e.phone)) {
            throw new ApiError(BAD_VALUE, "请正确填写联系电话");
        }
        e.content = call.param("content") == null ? "" : call.param("content").trim();
    }

    private static String positive(Call call, String name, String label) {
        String value = call.required(name);
        try {
            if (Double.parseDouble(value) > 0) {
                return value;
            }
        } catch (NumberFormatException e) {
            // 落到下面的错误
        }
        throw new ApiError(BAD_VALUE, label + "必须是大于0的数字");
    }

    /** "yyyy-M-d" 的日期, 用来比先后. */
    private static long day(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
            format.setLenient(false);
            return format.parse(date).getTime();
        } catch (java.text.ParseException e) {
            throw new ApiError(BAD_VALUE, "日期格式错误: " + date);
        }
    }

    /** 当前用户自己的某类委托 (参数 id), 没有时答 10004. */
    private Entrust own(Call call, int type) {
        User user = call.user();
        Entrust e = entrusts.get(number(call.required("id"), -1));
        if (e == null || e.uid != user.uid || e.type != type) {
            throw new ApiError(NOT_FOUND, "委托不存在");
        }
        return e;
    }

    private static Map<String, Object> head(Call call, Entrust e) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("number", e.number);
        data.put("publishtime", e.publishtime);
        data.put("uname", e.uname);
        data.put("phone", e.phone);
        data.put("content", e.content);
        data.put("deal_phone", call.store().servicePhone);
        return data;
    }
}
