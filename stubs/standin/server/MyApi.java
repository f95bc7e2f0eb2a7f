// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * "我的" 里的接口: 积分 (my/getScore, other/shareScore), 收藏列表和取消收藏 (my/getCollectList,
 * my/cancelCollect; 收藏本身在 PurchaseApi / SupplyApi 里), 意见反馈 (other/publishFeedback)
 * 和举报 (other/complaint).
 */
public class MyApi implements Api {

    /** 每次分享得的积分 */
    public static final int SHARE_SCORE = 5;

    static final String NO_DATA = "10004";
    static final String BAD_TYPE = "20051";
    static final String NO_COLLECT = "20052";

    /** 一个用户的积分和明细 */
    public static class Score {
        public int total;
        /** 新的在前: {content, score "+5", publishtime 秒} */
        public final List<Map<String, Object>> log = new ArrayList<>();
    }

    /** 一条反馈 (type 为问题类型 1-4) 或举报 (type 为举报原因 1-4, oid 为被举报的对象) */
    public static class Note {
        public final int uid;
        public final String type;
        public final String oid;
        public final String content;
        public final List<String> images;

        Note(int uid, String type, String oid, String content, List<String> images) {
            this.uid = uid;
            this.type = type;
            this.oid = oid;
            this.content = content;
            this.images = images;
        }
    }

    /** uid -> 积分 */
    public final Map<Integer, Score> scores = new HashMap<>();
    public final List<Note> feedbacks = new ArrayList<>();
    public final List<Note> complaints = new ArrayList<>();

    @Override
    public void register(Routes routes) {
        routes.add("my/getScore", this::getScore);
        routes.add("other/shareScore", this::shareScore);
        routes.add("my/getCollectList", this::getCollectList);
        routes.add("my/cancelCollect", this::cancelCollect);
        routes.add("other/publishFeedback", this::publishFeedback);
        routes.add("other/complaint", this::complaint);
    }

    /** 给用户加 (或减) 积分并记一条明细; 别的区域也可调用. */
    public Score addScore(User user, int score, String content) {
        Score s = scores.computeIfAbsent(user.uid, k -> new Score());
        s.total += score;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("content", content);
        row.put("score", (score >= 0 ? "+" : "") + score);
        row.put("publishtime", String.valueOf(System.currentTimeMillis() / 1000));
        s.log.add(0, row);
        return s;
    }

    /** page, pagecount -> {score, log: 本页明细} */
    Reply getScore(Call call) {
        Score s = scores.getOrDefault(call.user().uid, new Score());
        int count = number(call.param("pagecount"), 20);
        int from = Math.max(0, (number(call.param("page"), 1) - 1) * count);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("score", String.valueOf(s.total));
        data.put("log", s.log.subList(Math.min(from, s.log.size()), Math.min(from + count, s.log.size())));
        return Reply.ok(data);
    }

    /** 分享成功后调用: 加 SHARE_SCORE 分, data 为当前积分 */
    Reply shareScore(Call call) {
        Score s = addScore(call.user(), SHARE_SCORE, "分享");
        return Reply.ok("分享成功，获得" + SHARE_SCORE + "积分", String.valueOf(s.total));
    }

    /**
     * page, pagecount -> 本人收藏的供应 (otype 1) 和采购 (otype 2), 新收藏的在前: [{collect_id, otype, id,
     * purchaseid, goodsid, goodsname, goodsimg, price_count, price, count, unit, rule, address, endtime 秒,
     * user_accred (发布人的), is_taxes, is_supply}]. 收藏记在 SupplyApi / PurchaseApi 里.
     */
    Reply getCollectList(Call call) {
        User user = call.user();
        SupplyApi supplyApi = call.server().area(SupplyApi.class);
        PurchaseApi purchaseApi = call.server().area(PurchaseApi.class);
        TreeMap<Integer, Map<String, Object>> rows = new TreeMap<>(Collections.reverseOrder());
        for (SupplyApi.Collect c : supplyApi.collects.values()) {
            SupplyApi.Supply s = supplyApi.supplies.get(c.supplyId);
            if (c.uid == user.uid && s != null) {
                Map<String, Object> row = row(c.id, 1, call.store().user(s.uid), s.goodsid, s.goodsname, s.unit, s.rule,
                        s.address, s.endtime);
                row.put("id", String.valueOf(s.id));
                row.put("goodsimg", s.image());
                row.put("price", s.price);
                row.put("count", s.count);
                row.put("is_taxes", s.isTaxes);
                rows.put(c.id, row);
            }
        }
        for (PurchaseApi.Collect c : purchaseApi.collects.values()) {
            PurchaseApi.Purchase p = purchaseApi.purchases.get(c.purchaseId);
            if (c.uid == user.uid && p != null) {
                Map<String, Object> row = row(c.id, 2, call.store().user(p.uid), p.goodsid, p.goodsname, p.unit, p.rule,
                        p.address, p.endtime);
                row.put("purchaseid", String.valueOf(p.id));
                row.put("price_count", purchaseApi.offersOf(p.id).size());
                row.put("count", p.count);
                row.put("is_supply", hasSupply(supplyApi, user, p.goodsid) ? "1" : "0");
                rows.put(c.id, row);
            }
        }
        int count = number(call.param("pagecount"), 10);
        int from = Math.max(0, (number(call.param("page"), 1) - 1) * count);
        List<Map<String, Object>> all = new ArrayList<>(rows.values());
        return Reply.ok(all.subList(Math.min(from, all.size()), Math.min(from + count, all.size())));
    }

    private static Map<String, Object> row(int collectId, int otype, User owner, String goodsid, String goodsname,
                                           String unit, String rule, String address, long endtime) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("collect_id", String.valueOf(collectId));
        row.put("otype", otype);
        row.put("goodsid", number(goodsid, 0));
        row.put("goodsname", goodsname);
        row.put("unit", unit);
        row.put("rule", rule == null ? "" : rule);
        row.put("address", address);
        row.put("endtime", String.valueOf(endtime));
        row.put("user_accred", owner == null ? "0" : owner.userAccred);
        return row;
    }

    /** 报价的前提 (PurchaseApi 的判断不公开): 本人有这个品类的供应 */
    private static boolean hasSupply(SupplyApi supplyApi, User user, String goodsid) {
        for (SupplyApi.Supply s : supplyApi.supplies.values()) {
            if (s.uid == user.uid && s.status() != SupplyApi.REJECTED && s.goodsid.equals(goodsid)) {
                return true;
            }
        }
        return false;
    }

    /** id: 逗号分隔的收藏 id (供应的和采购的共用一个序列) -> data 为提示语 */
    Reply cancelCollect(Call call) {
        User user = call.user();
        SupplyApi supplyApi = call.server().area(SupplyApi.class);
        PurchaseApi purchaseApi = call.server().area(PurchaseApi.class);
        List<Integer> ids = new ArrayList<>();
        for (String id : call.required("id").split(",")) {
            int n = number(id, -1);
            SupplyApi.Collect sc = supplyApi.collects.get(n);
            PurchaseApi.Collect pc = purchaseApi.collects.get(n);
            if ((sc == null || sc.uid != user.uid) && (pc == null || pc.uid != user.uid)) {
                throw new ApiError(NO_COLLECT, "收藏不存在");
            }
            ids.add(n);
        }
        for (int id : ids) {
            supplyApi.collects.remove(id);
            purchaseApi.collects.remove(id);
        }
        return Reply.ok("取消收藏成功", "取消收藏成功");
    }

    /** otype 1-4, content, imgurl (可选, {"imgurl1":..}) */
    Reply publishFeedback(Call call) {
        User user = call.user();
        String type = type(call);
        feedbacks.add(new Note(user.uid, type, null, call.required("content"), images(call)));
        return Reply.ok("反馈成功", null);
    }

    /** otype 1-4 (举报原因), oid, content (可选), imgurl (可选) */
    Reply complaint(Call call) {
        User user = call.user();
        String type = type(call);
        complaints.add(new Note(user.uid, type, call.required("oid"), call.param("content"), images(call)));
        return Reply.ok("投诉成功", null);
    }

    private static String type(Call call) {
        String type = call.required("otype");
        if (!type.matches("[1-4]")) {
            throw new ApiError(BAD_TYPE, "请选择类型");
        }
        return type;
    }

    private static List<String> images(Call call) {
        List<String> images = new ArrayList<>();
        String json = call.param("imgurl");
        if (json != null && !json.trim().isEmpty()) {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                images.add(e.getValue().getAsString());
            }
        }
        return images;
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
