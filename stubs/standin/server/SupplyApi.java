// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 供应接口: 发布, 修改, 上下架, 删除, 供应列表 (分类, 地区, 关键词), 详情, 卖家信息, 收藏,
 * 搜索历史和热门搜索. 别的区域 (订单, 收藏列表) 通过 server.area(SupplyApi.class) 读
 * supplies 和 collects.
 */
public class SupplyApi implements Api {

    static final String NOT_FOUND = "10002";
    static final String NOT_OWNER = "10006";
    static final String BAD_STATE = "20031";
    static final String COLLECTED = "20032";

    /** 状态: 供应中 */
    public static final int ON_SALE = 1;
    /** 状态: 已下架 (或到期) */
    public static final int OFF_SALE = 0;
    /** 状态: 审核中 / 审核不通过 (本服务器发布即上架, 不会自己产生) */
    public static final int REVIEW = 2;
    public static final int REJECTED = 3;

    /** 一条供应 */
    public static class Supply {
        public final int id;
        /** 卖家 */
        public final int uid;
        /** 品类 id 和名字 (最细一级) */
        public String goodsid;
        public String goodsname;
        /** 规格 id 逗号分隔 ("0" = 暂无规格) 和规格名 (空格分隔) */
        public String ruleIds;
        public String rule;
        public String count;
        /** "吨" / "公斤" */
        public String unit;
        /** 元/unit */
        public String price;
        /** 货源地 "省 市" */
        public String address;
        /** 补充说明, 可为 null */
        public String content;
        /** "1" 含税 / "0" */
        public String isTaxes;
        /** 有效天数 "7" / "15" / "30" */
        public String validday;
        public final List<String> images = new ArrayList<>();
        /** ON_SALE, OFF_SALE, REVIEW, REJECTED; 到期的按 OFF_SALE 算, 见 status() */
        public int status = ON_SALE;
        /** 上架和到期时间, 秒 */
        public long starttime;
        public long endtime;

        Supply(int id, int uid) {
            this.id = id;
            this.uid = uid;
        }

        /** 当前状态: 到期的供应中为已下架 */
        public int status() {
            return status == ON_SALE && endtime <= now() ? OFF_SALE : status;
        }

        public boolean onSale() {
            return status() == ON_SALE;
        }

        /** 剩余秒数, 不在售时为 -1 */
        public long leftTime() {
            return onSale() ? endtime - now() : -1;
        }

        /** 第一张图, 没有时为 "" */
        public String image() {
            return images.isEmpty() ? "" : images.get(0);
        }

        /** {"imgurl1": url, ...} */
        public Map<String, String> imageMap() {
            Map<String, String> map = new LinkedHashMap<>();
            for (int i = 0; i < images.size(); i++) {
                map.put("imgurl" + (i + 1), images.get(i));
            }
            return map;
        }
    }

    /** 一条收藏: 用户 uid 收藏了供应 supplyId */
    public static class Collect {
        public final int id;
        public final int uid;
        public final int supplyId;
        /** 秒 */
        public final long time = now();

        Collect(int id, int uid, int supplyId) {
            this.id = id;
            this.uid = uid;
            this.supplyId = supplyId;
        }
    }

    /** 供应 id -> 供应 (删除的不在里面) */
    public final Map<Integer, Supply> supplies = new LinkedHashMap<>();
    /** 收藏 id -> 收藏; 取消收藏就是从这里删掉 (id 由 Store.nextCollectId 发, 和求购的收藏不重) */
    public final Map<Integer, Collect> collects = new LinkedHashMap<>();
    /** uid -> 搜索记录, 新的在前, 不重复 */
    private final Map<Integer, List<String>> searchLogs = new LinkedHashMap<>();
    /** 关键词 -> 被搜的次数 (热门搜索) */
    private final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    private int nextId = 1;

    @Override
    public void register(Routes routes) {
        routes.add("supply/publishSupply", this::publishSupply);
        routes.add("supply/setSupply", this::setSupply);
        routes.add("supply/setSupplyInfo", this::setSupplyInfo);
        routes.add("supply/setSupplyStatus", this::setSupplyStatus);
        routes.add("supply/delSupply", this::delSupply);
        routes.add("supply/getSupplyList", this::getSupplyList);
        routes.add("supply/getMySupplyList", this::getMySupplyList);
        routes.add("supply/getSupplyListByUser", this::getSupplyListByUser);
        routes.add("supply/getSupplyInfo", this::getSupplyInfo);
        routes.add("supply/getSupplyUserInfo", this::getSupplyUserInfo);
        routes.add("supply/collectSupply", this::collectSupply);
        routes.add("supply/getHotSearchList", this::getHotSearchList);
        routes.add("supply/searchSupplyLogList", this::searchSupplyLogList);
        routes.add("supply/delSearchSupplyLog", this::delSearchSupplyLog);
    }

    /** 用户 uid 对供应 supplyId 的收藏, 没有时为 null. */
    public Collect collectOf(int uid, int supplyId) {
        for (Collect c : collects.values()) {
            if (c.uid == uid && c.supplyId == supplyId) {
                return c;
            }
        }
        return null;
    }

    // ---- 发布和修改 ----

    /** goodsid, rule, count, unit, price, address, is_taxes, validday, content, imgurl -> data 为新供应 id. */
    Reply publishSupply(Call call) {
        User user = call.user();
        Supply supply = new Supply(nextId, user.uid);
        fill(call, supply);
        nextId++;
        start(supply);
        supplies.put(supply.id, supply);
        return Reply.ok("发布成功", String.valueOf(supply.id));
    }

    /** 重新发布 (下架或审核不通过的) 供应: id 加发布的全部参数, 从现在起重新计有效期. */
    Reply setSupply(Call call) {
        Supply supply = own(call);
        if (supply.onSale()) {
            throw new ApiError(BAD_STATE, "该供应正在销售中");
        }
        fill(call, supply);
        start(supply);
        return Reply.ok("发布成功", String.valueOf(supply.id));
    }

    /** 修改供应内容, 状态不变: id 加发布的全部参数. */
    Reply setSupplyInfo(Call call) {
        Supply supply = own(call);
        fill(call, supply);
        supply.endtime = supply.starttime + days(supply) * 86400L;
        return Reply.ok("修改成功", String.valueOf(supply.id));
    }

    /** id, status "0" 下架 / "1" 上架 (到期的从现在起重新计有效期). */
    Reply setSupplyStatus(Call call) {
        Supply supply = own(call);
        String status = call.required("status");
        if ("0".equals(status)) {
            if (!supply.onSale()) {
                throw new ApiError(BAD_STATE, "该供应已下架");
            }
            supply.status = OFF_SALE;
            return Reply.ok("下架成功", "下架成功");
        }
        if ("1".equals(status)) {
            if (supply.onSale()) {
                throw new ApiError(BAD_STATE, "该供应正在销售中");
            }
            if (supply.status != OFF_SALE && supply.status != ON_SALE) {
                throw new ApiError(BAD_STATE, "审核中的供应不能上架");
            }
            start(supply);
            return Reply.ok("上架成功", "上架成功");
        }
        throw new ApiError("10001", "状态不正确");
    }

    /** id -> 删除供应和对它的收藏, data 为提示语. */
    Reply delSupply(Call call) {
        Supply supply = own(call);
        supplies.remove(supply.id);
        collects.values().removeIf(c -> c.supplyId == supply.id);
        return Reply.ok("删除成功", "删除成功");
    }

    /** 按发布参数检查并填入 supply; 缺的或不对的答 10001 和给用户看的话. */
    private static void fill(Call call, Supply supply) {
        Store store = call.store();
        String goodsid = must(call, "goodsid", "请选择商品名称");
        JsonObject goods = CatalogApi.find(store.goods, goodsid);
        if (goods == null) {
            throw new ApiError(NOT_FOUND, "品类不存在: " + goodsid);
        }
        String ruleIds = must(call, "rule", "请选择商品规格");
        List<String> ruleNames = new ArrayList<>();
        if (!"0".equals(ruleIds)) {
            Map<String, String> known = rules(store, goodsid);
            for (String rid : ruleIds.split(",")) {
                String name = known.get(rid.trim());
                if (name == null) {
                    throw new ApiError(NOT_FOUND, "规格不存在: " + rid);
                }
                ruleNames.add(name);
            }
        }
        String count = number(must(call, "count", "供应数量不能为空"), "请填写正确的供应数量");
        String price = number(must(call, "price", "销售价格不能为空"), "请填写正确的销售价格");
        String unit = must(call, "unit", "请选择单位");
        if (!unit.equals("吨") && !unit.equals("公斤")) {
            throw new ApiError("10001", "请选择单位");
        }
        String address = must(call, "address", "请选择货源地");
        String validday = must(call, "validday", "请选择有效期");
        if (!validday.matches("7|15|30")) {
            throw new ApiError("10001", "有效期只能是7天、15天或30天");
        }
        List<String> images = images(call.param("imgurl"));
        if (images.isEmpty()) {
            throw new ApiError("10001", "请添加图片");
        }
        supply.goodsid = goodsid;
        supply.goodsname = goods.get("goodsname").getAsString();
        supply.ruleIds = ruleIds;
        supply.rule = ruleNames.isEmpty() ? "暂无规格" : String.join(" ", ruleNames);
        supply.count = count;
        supply.price = price;
        supply.unit = unit;
        supply.address = address;
        supply.validday = validday;
        supply.isTaxes = "1".equals(call.param("is_taxes")) ? "1" : "0";
        String content = call.param("content");
        supply.content = content == null || content.trim().isEmpty() ? null : content.trim();
        supply.images.clear();
        supply.images.addAll(images);
    }

    private static void start(Supply supply) {
        supply.status = ON_SALE;
        supply.starttime = now();
        supply.endtime = supply.starttime + days(supply) * 86400L;
    }

    private static int days(Supply supply) {
        return Integer.parseInt(supply.validday);
    }

    /** 本人的供应 (参数 id), 否则答 10002 / 10006. */
    private Supply own(Call call) {
        User user = call.user();
        Supply supply = supply(call, "id");
        if (supply.uid != user.uid) {
            throw new ApiError(NOT_OWNER, "无权操作该供应");
        }
        return supply;
    }

    private Supply supply(Call call, String name) {
        Supply supply = null;
        try {
            supply = supplies.get(Integer.parseInt(call.required(name)));
        } catch (NumberFormatException e) {
            // 当作不存在
        }
        if (supply == null) {
            throw new ApiError(NOT_FOUND, "供应信息不存在");
        }
        return supply;
    }

    // ---- 列表 ----

    /**
     * page, pagecount, goodsid (逗号分隔, 含下级品类), address (货源地含此地名), content (关键词,
     * 记进搜索历史) -> 在售供应, 新的在前: [{id, goodsname, goodsimg, price, unit, rule, address,
     * endtime 秒, user_accred, company_accred, is_taxes}], 没有时为空列表.
     */
    Reply getSupplyList(Call call) {
        User user = call.user();
        String goodsid = call.param("goodsid");
        Set<String> categories = new LinkedHashSet<>();
        if (goodsid != null) {
            for (String id : goodsid.split(",")) {
                if (!id.trim().isEmpty()) {
                    categories.add(id.trim());
                }
            }
        }
        String address = trim(call.param("address"));
        String content = trim(call.param("content"));
        if (!content.isEmpty()) {
            logSearch(user, content);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Supply s : newestFirst()) {
            if (!s.onSale()
                    || (!categories.isEmpty() && Collections.disjoint(categories, path(call.store().goods, s.goodsid)))
                    || (!address.isEmpty() && !s.address.contains(address))
                    || (!content.isEmpty() && !matches(call.store(), s, content))) {
                continue;
            }
            User seller = call.store().user(s.uid);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(s.id));
            row.put("goodsname", s.goodsname);
            row.put("goodsimg", s.image());
            row.put("price", s.price);
            row.put("unit", s.unit);
            row.put("rule", s.rule);
            row.put("address", s.address);
            row.put("endtime", String.valueOf(s.endtime));
            row.put("user_accred", seller.userAccred);
            row.put("company_accred", seller.companyAccred);
            row.put("is_taxes", s.isTaxes);
            rows.add(row);
        }
        return Reply.ok(page(call, rows, 10));
    }

    /**
     * page, pagecount, status ("1" 在售, "0" 已下架或到期, "2" 审核中和不通过) -> 本人的供应:
     * [{id, status, goodsname, goodsimg, price, unit, is_taxes, count, starttime, endtime, rule,
     * left_time, validday}].
     */
    Reply getMySupplyList(Call call) {
        User user = call.user();
        String status = trim(call.param("status"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Supply s : newestFirst()) {
            int st = s.status();
            boolean wanted = status.isEmpty()
                    || ("2".equals(status) ? st == REVIEW || st == REJECTED : status.equals(String.valueOf(st)));
            if (s.uid != user.uid || !wanted) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(s.id));
            row.put("status", String.valueOf(st));
            row.put("goodsname", s.goodsname);
            row.put("goodsimg", s.image());
            row.put("price", s.price);
            row.put("unit", s.unit);
            row.put("is_taxes", s.isTaxes);
            row.put("count", s.count);
            row.put("starttime", String.valueOf(s.starttime));
            row.put("endtime", String.valueOf(s.endtime));
            row.put("rule", s.rule);
            row.put("left_time", s.leftTime());
            row.put("validday", s.validday);
            rows.add(row);
        }
        return Reply.ok(page(call, rows, 20));
    }

    /**
     * uid, page, pagecount -> {userData: {imgurl, nickname, user_status, company_status},
     * supplyData: [该用户在售的供应 {id, goodsname, goodsimg, price, unit, rule, address, endtime 秒,
     * user_accred, company_accred, is_taxes}]}.
     */
    Reply getSupplyListByUser(Call call) {
        call.user();
        User seller = AccountApi.userByUid(call);
        Map<String, Object> userData = new LinkedHashMap<>();
        userData.put("imgurl", seller.imgurl);
        userData.put("nickname", seller.nickname);
        userData.put("user_status", seller.userAccred);
        userData.put("company_status", seller.companyAccred);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Supply s : newestFirst()) {
            if (s.uid != seller.uid || !s.onSale()) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", s.id);
            row.put("goodsname", s.goodsname);
            row.put("goodsimg", s.image());
            row.put("price", s.price);
            row.put("unit", s.unit);
            row.put("rule", s.rule);
            row.put("address", s.address);
            row.put("endtime", String.valueOf(s.endtime));
            row.put("user_accred", accred(seller.userAccred));
            row.put("company_accred", accred(seller.companyAccred));
            row.put("is_taxes", accred(s.isTaxes));
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userData", userData);
        data.put("supplyData", page(call, rows, 10));
        return Reply.ok(data);
    }

    // ---- 详情 ----

    /**
     * id -> {goodsData: {id, goodsid, goodsname, goodsimg {imgurl1: url}, price, unit, count, rule,
     * ruleIds, address, other_content, is_taxes, validday, left_time (不在售为 -1), collect_status,
     * collect_id}, userData: {uid, imgurl, nickname, companyname, user_accred, company_accred},
     * otherData: [卖家别的在售供应 {id, goodsimg, goodsname, price, unit}]}.
     */
    Reply getSupplyInfo(Call call) {
        User user = call.user();
        Supply s = supply(call, "id");
        Collect collect = collectOf(user.uid, s.id);
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("id", s.id);
        goods.put("goodsid", s.goodsid);
        goods.put("goodsname", s.goodsname);
        goods.put("goodsimg", s.imageMap());
        goods.put("price", s.price);
        goods.put("unit", s.unit);
        goods.put("count", s.count);
        goods.put("rule", s.rule);
        goods.put("ruleIds", s.ruleIds);
        goods.put("address", s.address);
        goods.put("other_content", s.content);
        goods.put("is_taxes", accred(s.isTaxes));
        goods.put("validday", s.validday);
        goods.put("left_time", s.leftTime());
        goods.put("collect_status", collect == null ? 0 : 1);
        goods.put("collect_id", collect == null ? 0 : collect.id);
        User seller = call.store().user(s.uid);
        Map<String, Object> userData = new LinkedHashMap<>();
        userData.put("uid", seller.uid);
        userData.put("imgurl", seller.imgurl);
        userData.put("nickname", seller.nickname);
        userData.put("companyname", seller.companyname);
        userData.put("user_accred", accred(seller.userAccred));
        userData.put("company_accred", accred(seller.companyAccred));
        List<Map<String, Object>> others = new ArrayList<>();
        for (Supply o : newestFirst()) {
            if (o.uid == s.uid && o.id != s.id && o.onSale()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", o.id);
                row.put("goodsimg", o.image());
                row.put("goodsname", o.goodsname);
                row.put("price", o.price);
                row.put("unit", o.unit);
                others.add(row);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goodsData", goods);
        data.put("userData", userData);
        data.put("otherData", others);
        return Reply.ok(data);
    }

    /**
     * uid -> {userData: {uid, imgurl, nickname, area, register_time, user_accred, company_accred},
     * plantData: {pid, pname, goodsid (主营产品名)}, supplyData: {goodstype1 (在售的品类名), goodstype2,
     * goodstype3}, purchaseData: {purchase_goods: [采购中的品类名]}}.
     */
    Reply getSupplyUserInfo(Call call) {
        call.user();
        User other = AccountApi.userByUid(call);
        Map<String, Object> userData = new LinkedHashMap<>();
        userData.put("uid", String.valueOf(other.uid));
        userData.put("imgurl", other.imgurl);
        userData.put("nickname", other.nickname);
        userData.put("area", other.area);
        userData.put("register_time", other.registerTime);
        userData.put("user_accred", other.userAccred);
        userData.put("company_accred", other.companyAccred);
        PlantApi.Plant plant = call.server().area(PlantApi.class).plants.get(other.uid);
        Map<String, Object> plantData = new LinkedHashMap<>();
        plantData.put("pid", plant == null ? "" : String.valueOf(plant.pid));
        plantData.put("pname", plant == null ? "" : plant.pname);
        plantData.put("goodsid", plant == null ? "" : PlantApi.goodsNames(call.store(), plant.goodsid));
        Set<String> names = new LinkedHashSet<>();
        for (Supply s : newestFirst()) {
            if (s.uid == other.uid && s.onSale()) {
                names.add(s.goodsname);
            }
        }
        Map<String, Object> supplyData = new LinkedHashMap<>();
        supplyData.put("goodstype1", String.join(" ", names));
        supplyData.put("goodstype2", "");
        supplyData.put("goodstype3", "");
        Set<String> wanted = new LinkedHashSet<>();
        for (PurchaseApi.Purchase p : call.server().area(PurchaseApi.class).purchases.values()) {
            if (p.uid == other.uid && p.open()) {
                wanted.add(p.goodsname);
            }
        }
        Map<String, Object> purchaseData = new LinkedHashMap<>();
        purchaseData.put("purchase_goods", new ArrayList<>(wanted));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userData", userData);
        data.put("plantData", plantData);
        data.put("supplyData", supplyData);
        data.put("purchaseData", purchaseData);
        return Reply.ok(data);
    }

    // ---- 收藏 ----

    /** oid -> 收藏该供应, data 为收藏 id (取消用 my/cancelCollect). */
    Reply collectSupply(Call call) {
        User user = call.user();
        Supply s = supply(call, "oid");
        if (collectOf(user.uid, s.id) != null) {
            throw new ApiError(COLLECTED, "您已收藏过该供应");
        }
        Collect collect = new Collect(call.store().nextCollectId(), user.uid, s.id);
        collects.put(collect.id, collect);
        return Reply.ok("收藏成功", String.valueOf(collect.id));
    }

    // ---- 搜索 ----

    /** -> 被搜最多的 10 个关键词 [{content}]. */
    Reply getHotSearchList(Call call) {
        call.user();
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(searchCounts.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : entries.subList(0, Math.min(10, entries.size()))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("content", e.getKey());
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** -> 本人的搜索记录, 新的在前 [{content, sid}]. */
    Reply searchSupplyLogList(Call call) {
        List<String> log = searchLogs.getOrDefault(call.user().uid, Collections.emptyList());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < log.size(); i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("content", log.get(i));
            row.put("sid", log.size() - i);
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** 清空本人的搜索记录, data 为提示语. */
    Reply delSearchSupplyLog(Call call) {
        searchLogs.remove(call.user().uid);
        return Reply.ok("清除成功", "清除成功");
    }

    private void logSearch(User user, String content) {
        List<String> log = searchLogs.computeIfAbsent(user.uid, k -> new ArrayList<>());
        log.remove(content);
        log.add(0, content);
        searchCounts.merge(content, 1, Integer::sum);
    }

    /** 关键词出现在品类路径 (如 "蔬菜 叶菜类 大白菜"), 规格或货源地里 */
    private static boolean matches(Store store, Supply s, String content) {
        StringBuilder text = new StringBuilder(s.rule).append(' ').append(s.address);
        for (String id : path(store.goods, s.goodsid)) {
            text.append(' ').append(CatalogApi.find(store.goods, id).get("goodsname").getAsString());
        }
        return text.toString().contains(content);
    }

    // ---- 共用 ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private List<Supply> newestFirst() {
        List<Supply> list = new ArrayList<>(supplies.values());
        Collections.reverse(list);
        return list;
    }

    private static List<Map<String, Object>> page(Call call, List<Map<String, Object>> rows, int defaultCount) {
        int count = Math.max(1, intParam(call.param("pagecount"), defaultCount));
        int from = Math.max(0, (intParam(call.param("page"), 1) - 1) * count);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + count, rows.size())));
    }

    private static int intParam(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }

    private static int accred(String value) {
        return "1".equals(value) ? 1 : 0;
    }

    /** 不能为空的参数, 缺了答 10001 和 message */
    static String must(Call call, String name, String message) {
        String value = trim(call.param(name));
        if (value.isEmpty()) {
            throw new ApiError("10001", message);
        }
        return value;
    }

    /** 正数, 否则答 10001 和 message */
    static String number(String value, String message) {
        try {
            if (Double.parseDouble(value) > 0) {
                return value;
            }
        } catch (NumberFormatException e) {
            // 下面答错
        }
        throw new ApiError("10001", message);
    }

    /** app 发来的图片 JSON {"imgurl1": url, ...} 里的地址, 按键的顺序 */
    static List<String> images(String json) {
        List<String> images = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return images;
        }
        JsonElement element;
        try {
            element = JsonParser.parseString(json);
        } catch (RuntimeException e) {
            throw new ApiError("10001", "图片格式不正确");
        }
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull() && !e.getValue().getAsString().trim().isEmpty()) {
                    images.add(e.getValue().getAsString().trim());
                }
            }
        }
        return images;
    }

    /** 品类 id 从顶级到它自己的路径, 不存在时为空 */
    static List<String> path(JsonArray level, String id) {
        if (level != null) {
            for (JsonElement e : level) {
                JsonObject node = e.getAsJsonObject();
                String nodeId = node.get("goodsid").getAsString();
                if (nodeId.equals(id)) {
                    List<String> path = new ArrayList<>();
                    path.add(nodeId);
                    return path;
                }
                List<String> below = path(node.has("son") && node.get("son").isJsonArray()
                        ? node.getAsJsonArray("son") : null, id);
                if (!below.isEmpty()) {
                    below.add(0, nodeId);
                    return below;
                }
            }
        }
        return new ArrayList<>();
    }

    /** 品类可选的规格 rid -> 名字 (品类自己没有规格时用最近上级的) */
    private static Map<String, String> rules(Store store, String goodsid) {
        Map<String, String> known = new LinkedHashMap<>();
        List<String> path = path(store.goods, goodsid);
        for (int i = path.size() - 1; i >= 0; i--) {
            if (store.rules.has(path.get(i))) {
                for (JsonElement group : store.rules.getAsJsonArray(path.get(i))) {
                    for (JsonElement son : group.getAsJsonObject().getAsJsonArray("son")) {
                        known.put(son.getAsJsonObject().get("rid").getAsString(),
                                son.getAsJsonObject().get("name").getAsString());
                    }
                }
                break;
            }
        }
        return known;
    }
}
