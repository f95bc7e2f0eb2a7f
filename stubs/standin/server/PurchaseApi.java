// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * 求购 (采购) 和报价: 一个用户发布采购, 别的用户在采购列表/采购大厅里看到、搜索、收藏, 发过同品类
 * 供应的用户可以对它报价, 报价会给采购人发一条系统消息. 还有首页轮播图 (supply/getBannerList).
 * <p>
 * 别的区域经 server.area(PurchaseApi.class) 读这里的公开成员: purchases, offers, collects
 * (订单区读采购和报价, 收藏区读和删收藏), 能否报价见 hasSupply. 读写时请持有 store 的锁.
 */
public class PurchaseApi implements Api {

    static final String NOT_FOUND = "10002";
    static final String NOT_YOURS = "10003";
    static final String BAD_VALUE = "10006";
    static final String NO_SUPPLY = "30001";
    static final String OFFERED = "30002";
    static final String CLOSED = "30003";
    static final String OWN_PURCHASE = "30004";

    /** 一条采购 (求购) 信息 */
    public static class Purchase {
        public final int id;
        /** 采购人 */
        public final int uid;
        /** 品类 (任一级) 和它的名字 */
        public String goodsid;
        public String goodsname;
        /** 选的规格项 id, 逗号分隔; "0" 为无规格 */
        public String ruleIds = "0";
        /** 规格文字, 如 "等级:一级 包装:纸箱" */
        public String rule;
        public String count;
        /** "吨" 或 "公斤" */
        public String unit;
        /** 优先产地 (省名或 "全国") */
        public String address;
        /** 心理价位, 可为 null */
        public String pricemin;
        public String pricemax;
        /** 补充说明, 可为 null */
        public String content;
        public final List<String> images = new ArrayList<>();
        /** 有效天数 7, 15, 30 */
        public int validday;
        /** 秒 */
        public long starttime;
        public long endtime;
        /** "1" 采购中, "0" 已结束, "2" 审核中, "3" 审核未通过 */
        public String status = "1";

        public Purchase(int id, int uid) {
            this.id = id;
            this.uid = uid;
        }

        /** 现在的状态: 过了结束时间的采购中算已结束 */
        public String status() {
            return "1".equals(status) && endtime <= now() ? "0" : status;
        }

        /** 还能报价 */
        public boolean open() {
            return "1".equals(status());
        }

        /** 剩余秒数: 已结束为 0, 审核中或未通过为整个有效期 (通过后才开始计) */
        public long leftTime() {
            String s = status();
            return "0".equals(s) ? 0 : "1".equals(s) ? endtime - now() : validday * 86400L;
        }
    }

    /** 对一条采购的报价 */
    public static class Offer {
        public final int id;
        public final int purchaseId;
        /** 报价人 (供应商) */
        public final int uid;
        public String price;
        /** "1" 含税 */
        public String isTaxes;
        public String count;
        public String unit;
        public String content;
        public final List<String> images = new ArrayList<>();
        /** 秒 */
        public long publishtime;
        /** 采购人看过 (打开过这条采购的报价列表) */
        public boolean seen;

        public Offer(int id, int purchaseId, int uid) {
            this.id = id;
            this.purchaseId = purchaseId;
            this.uid = uid;
        }
    }

    /** 一个用户收藏的一条采购; id 取自 Store.nextCollectId (和供应的收藏共用) */
    public static class Collect {
        public final int id;
        public final int uid;
        public final int purchaseId;
        /** 秒 */
        public final long time = now();

        public Collect(int id, int uid, int purchaseId) {
            this.id = id;
            this.uid = uid;
            this.purchaseId = purchaseId;
        }
    }

    /** id -> 采购 (删掉的不在里面) */
    public final Map<Integer, Purchase> purchases = new LinkedHashMap<>();
    /** id -> 报价 */
    public final Map<Integer, Offer> offers = new LinkedHashMap<>();
    /** id -> 收藏 */
    public final Map<Integer, Collect> collects = new LinkedHashMap<>();
    /** uid -> 搜索过的词, 新的在前, 不重复 */
    private final Map<Integer, LinkedList<String>> searchLogs = new HashMap<>();
    /** 词 -> 所有用户搜索它的次数 (热门搜索) */
    private final Map<String, Integer> searchCounts = new HashMap<>();
    private List<Map<String, Object>> banners;
    private int nextPurchase = 1;
    private int nextOffer = 1;

    @Override
    public void register(Routes routes) {
        routes.add("supply/getBannerList", this::getBannerList);
        routes.add("purchase/getPurchaseList", this::getPurchaseList);
        routes.add("purchase/getPurchaseInfo", this::getPurchaseInfo);
        routes.add("purchase/collectPurchase", this::collectPurchase);
        routes.add("purchase/getHotSearchList", this::getHotSearchList);
        routes.add("purchase/searchPurchaseLogList", this::searchPurchaseLogList);
        routes.add("purchase/delSearchPurchaseLog", this::delSearchPurchaseLog);
        routes.add("purchase/publishPurchase", this::publishPurchase);
        routes.add("purchase/setPurchase", this::setPurchase);
        routes.add("purchase/getPurchaseListByUser", this::getPurchaseListByUser);
        routes.add("purchase/getPurchaseInfoByUser", this::getPurchaseInfoByUser);
        routes.add("purchase/overPurchase", this::overPurchase);
        routes.add("purchase/delPurchase", this::delPurchase);
        routes.add("purchase/getMyPurchaseCount", this::getMyPurchaseCount);
        routes.add("purchase/getConIndentCount", this::getConIndentCount);
        routes.add("price/publishPrice", this::publishPrice);
        routes.add("price/getPriceList", this::getPriceList);
        routes.add("price/getPriceInfo", this::getPriceInfo);
        routes.add("price/setPrice", this::setPrice);
    }

    // ---- 供别的区域和测试调用 ----

    /**
     * 发布一条采购 (publishPurchase 也走这里): 检查品类、规格、数量、产地和有效期, 通过后即在采购中
     * (替身没有人工审核; 审核不通过见 reject).
     */
    public Purchase publish(Store store, User user, String goodsid, String ruleIds, String count,
                            String unit, String address, int validday) {
        Purchase p = new Purchase(nextPurchase, user.uid);
        fill(store, p, goodsid, ruleIds, count, unit, address, validday);
        nextPurchase++;
        purchases.put(p.id, p);
        return p;
    }

    /** 后台审核不通过: 采购变为 "3", 给采购人发消息 (otype 6, app 见 "未通过" 打开可删改的详情). */
    public void reject(Store store, int purchaseId, String reason) {
        Purchase p = purchase(purchaseId);
        p.status = "3";
        store.push(store.user(p.uid), 6, p.id, "采购审核未通过",
                "您发布的采购 " + p.goodsname + " 审核未通过: " + reason);
    }

    /** 用户对这条采购的收藏, 没收藏时为 null */
    public Collect collectOf(User user, int purchaseId) {
        for (Collect c : collects.values()) {
            if (c.uid == user.uid && c.purchaseId == purchaseId) {
                return c;
            }
        }
        return null;
    }

    /** 用户搜过的词, 新的在前 */
    public List<String> searchLog(User user) {
        return new ArrayList<>(searchLogs.getOrDefault(user.uid, new LinkedList<>()));
    }

    /** 一条采购收到的报价, 新的在前 */
    public List<Offer> offersOf(int purchaseId) {
        List<Offer> list = new ArrayList<>();
        for (Offer o : offers.values()) {
            if (o.purchaseId == purchaseId) {
                list.add(0, o);
            }
        }
        return list;
    }

    // ---- 轮播图 ----

    /** -> data {bannerData: [{imgurl, url, title}]}; 图由服务器生成一次, 存为上传文件. */
    Reply getBannerList(Call call) {
        if (banners == null) {
            banners = new ArrayList<>();
            String[][] rows = {{"产地直采 好货直达", "#4CAF50"}, {"发布采购 坐等报价", "#FF9800"}};
            for (String[] row : rows) {
                String name = call.store().saveFile(new FilePart("file", "banner.png", "image/png", png(row[1])));
                Map<String, Object> banner = new LinkedHashMap<>();
                banner.put("imgurl", call.server().baseUrl() + UploadApi.FILES + name);
                banner.put("url", "");
                banner.put("title", row[0]);
                banners.add(banner);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bannerData", banners);
        return Reply.ok(data);
    }

    /** 用户的昵称, 头像, 公司和两种认证 (数字) */
    private static void putUser(Map<String, Object> map, User user) {
        map.put("nickname", text(user.nickname));
        map.put("imgurl", text(user.imgurl));
        map.put("companyname", text(user.companyname));
        map.put("user_accred", number(user.userAccred));
        map.put("company_accred", number(user.companyAccred));
    }

    private static byte[] png(String color) {
        BufferedImage image = new BufferedImage(64, 24, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 64, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- 采购列表, 详情, 收藏, 搜索 ----

    /**
     * page, pagecount, goodsid (可选, 逗号分隔, 任一级品类), address (可选, 省名), content (可选,
     * 搜索词: 记进搜索历史) -> data [{id, purchaseuid, goodsname, count, unit, rule, address,
     * endtime 秒, price_count, is_supply "1"/"0"}], 只列采购中的, 新的在前.
     */
    Reply getPurchaseList(Call call) {
        User user = call.user();
        String goodsid = call.param("goodsid");
        String address = blankToNull(call.param("address"));
        String word = blankToNull(call.param("content"));
        if (word != null) {
            logSearch(user, word);
        }
        List<Purchase> found = new ArrayList<>();
        for (Purchase p : purchases.values()) {
            if (!p.open()) {
                continue;
            }
            List<JsonObject> path = goodsPath(call.store().goods, p.goodsid);
            if (goodsid != null && !goodsid.trim().isEmpty() && !underAny(path, goodsid)) {
                continue;
            }
            if (address != null && !"全国".equals(address) && !p.address.contains(address)) {
                continue;
            }
            if (word != null && !names(path).contains(word) && !p.rule.contains(word)) {
                continue;
            }
            found.add(0, p);
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Purchase p : page(call, found, 10)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", p.id);
            row.put("purchaseuid", p.uid);
            row.put("goodsname", p.goodsname);
            row.put("count", p.count);
            row.put("unit", p.unit);
            row.put("rule", p.rule);
            row.put("address", p.address);
            row.put("endtime", String.valueOf(p.endtime));
            row.put("price_count", offersOf(p.id).size());
            row.put("is_supply", hasSupply(call, user, p) ? "1" : "0");
            data.add(row);
        }
        return Reply.ok(data);
    }

    /**
     * id -> 采购详情 (PurchaseDetailResponse): 采购人资料, 品类, 规格 (文字和 id), 图片 {imgurl1: 地址},
     * 剩余秒数 left_time (不在采购中为 0), 结束时间 endtime 秒, 本人的收藏状态.
     */
    Reply getPurchaseInfo(Call call) {
        User user = call.user();
        Purchase p = purchase(number(call.required("id")));
        User buyer = call.store().user(p.uid);
        Collect collect = collectOf(user, p.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("purchaseid", p.id);
        data.put("uid", p.uid);
        putUser(data, buyer);
        data.put("goodsid", p.goodsid);
        data.put("goodsname", p.goodsname);
        data.put("rule", p.rule);
        data.put("ruleIds", p.ruleIds);
        data.put("count", p.count);
        data.put("unit", p.unit);
        data.put("address", p.address);
        data.put("pricemin", p.pricemin);
        data.put("pricemax", p.pricemax);
        // 详情页把 " " 显示为 "暂无补充说明"
        data.put("other_content", p.content == null ? " " : p.content);
        data.put("goodsimg", imageMap(p.images));
        data.put("validday", String.valueOf(p.validday));
        data.put("starttime", String.valueOf(p.starttime));
        data.put("endtime", String.valueOf(p.endtime));
        data.put("left_time", p.leftTime());
        data.put("is_supply", hasSupply(call, user, p) ? "1" : "0");
        data.put("collect_status", collect == null ? 0 : 1);
        data.put("collect_id", collect == null ? 0 : collect.id);
        return Reply.ok(data);
    }

    /** oid (采购 id) -> data 收藏 id; 已收藏时答原来的收藏. */
    Reply collectPurchase(Call call) {
        User user = call.user();
        Purchase p = purchase(number(call.required("oid")));
        Collect collect = collectOf(user, p.id);
        if (collect == null) {
            collect = new Collect(call.store().nextCollectId(), user.uid, p.id);
            collects.put(collect.id, collect);
        }
        return Reply.ok("收藏成功", String.valueOf(collect.id));
    }

    /** -> data [{content}]: 搜得最多的词在前; 没人搜过时为采购中最多的品类名. */
    Reply getHotSearchList(Call call) {
        call.user();
        Map<String, Integer> counts = new HashMap<>(searchCounts);
        if (counts.isEmpty()) {
            for (Purchase p : purchases.values()) {
                if (p.open()) {
                    counts.merge(p.goodsname, 1, Integer::sum);
                }
            }
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        List<String> words = new ArrayList<>();
        for (Map.Entry<String, Integer> e : entries.subList(0, Math.min(8, entries.size()))) {
            words.add(e.getKey());
        }
        return Reply.ok(contents(words));
    }

    /** -> data [{content}]: 本人搜过的词, 新的在前. */
    Reply searchPurchaseLogList(Call call) {
        return Reply.ok(contents(searchLogs.getOrDefault(call.user().uid, new LinkedList<>())));
    }

    /** 清空本人的搜索历史; data 为提示文字. */
    Reply delSearchPurchaseLog(Call call) {
        searchLogs.remove(call.user().uid);
        return Reply.ok("清除成功", "清除成功");
    }

    private void logSearch(User user, String word) {
        LinkedList<String> log = searchLogs.computeIfAbsent(user.uid, k -> new LinkedList<>());
        log.remove(word);
        log.addFirst(word);
        while (log.size() > 20) {
            log.removeLast();
        }
        searchCounts.merge(word, 1, Integer::sum);
    }

    // ---- 发布, 修改, 我的采购 ----

    /**
     * goodsid, rule (规格项 id, 逗号分隔, 无规格为 "0"), count, unit, address, validday,
     * pricemin/pricemax/content/imgurl ({"imgurl1": 地址}) 可选 -> data 采购 id.
     */
    Reply publishPurchase(Call call) {
        User user = call.user();
        Purchase p = publish(call.store(), user, call.required("goodsid"), call.param("rule"),
                call.required("count"), call.param("unit"), call.required("address"), validday(call));
        extras(call, p);
        return Reply.ok("发布成功", String.valueOf(p.id));
    }

    /** purchaseid 加 publishPurchase 的各项: 改本人的采购, 改后重新开始采购 (审核在替身里即时通过). */
    Reply setPurchase(Call call) {
        Purchase p = own(call, call.required("purchaseid"));
        fill(call.store(), p, call.required("goodsid"), call.param("rule"), call.required("count"),
                call.param("unit"), call.required("address"), validday(call));
        p.status = "1";
        p.pricemin = p.pricemax = p.content = null;
        p.images.clear();
        extras(call, p);
        return Reply.ok("修改成功", "修改成功");
    }

    /**
     * status ("1" 采购中, "0" 已结束, "2" 审核中及未通过), page, pagecount -> 本人的采购
     * [{purchaseid, goodsname, count, unit, rule, address, starttime, endtime, validday, status,
     * price_count 未看的报价数, left_time}]. endtime: 采购中的为秒 (列表倒计时), 别的为
     * "yyyy-MM-dd HH:mm:ss" (列表显示结束日期).
     */
    Reply getPurchaseListByUser(Call call) {
        User user = call.user();
        String status = call.param("status");
        List<Purchase> found = new ArrayList<>();
        for (Purchase p : purchases.values()) {
            String s = p.status();
            boolean match = status == null || status.isEmpty() || status.equals(s)
                    || ("2".equals(status) && "3".equals(s));
            if (p.uid == user.uid && match) {
                found.add(0, p);
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Purchase p : page(call, found, 20)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("purchaseid", String.valueOf(p.id));
            row.put("goodsname", p.goodsname);
            row.put("count", p.count);
            row.put("unit", p.unit);
            row.put("rule", p.rule);
            row.put("address", p.address);
            row.put("starttime", String.valueOf(p.starttime));
            row.put("endtime", p.open() ? String.valueOf(p.endtime) : date(p.endtime));
            row.put("validday", String.valueOf(p.validday));
            row.put("status", p.status());
            row.put("price_count", unseen(p));
            row.put("left_time", p.leftTime());
            data.add(row);
        }
        return Reply.ok(data);
    }

    /**
     * purchaseid, page, pagecount -> 本人一条采购和它收到的报价 (MyPurchaseResponse): {goodsname,
     * count, unit, rule, address, endtime "yyyy-MM-dd HH:mm:ss", left_time, priceInfo: [{priceid,
     * imgurl, nickname, companyname, user_accred, company_accred, is_taxes, price, unit, count}]};
     * 这些报价随即算作看过.
     */
    Reply getPurchaseInfoByUser(Call call) {
        Purchase p = own(call, call.required("purchaseid"));
        List<Map<String, Object>> priceInfo = new ArrayList<>();
        for (Offer o : page(call, offersOf(p.id), 10)) {
            User seller = call.store().user(o.uid);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("priceid", o.id);
            putUser(row, seller);
            row.put("is_taxes", number(o.isTaxes));
            row.put("price", o.price);
            row.put("unit", o.unit);
            row.put("count", o.count);
            priceInfo.add(row);
            o.seen = true;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goodsname", p.goodsname);
        data.put("count", p.count);
        data.put("unit", p.unit);
        data.put("rule", p.rule);
        data.put("address", p.address);
        data.put("endtime", date(p.endtime));
        data.put("left_time", p.leftTime());
        data.put("priceInfo", priceInfo);
        return Reply.ok(data);
    }

    /** purchaseid -> 结束本人采购中的采购, 之后不再收报价. */
    Reply overPurchase(Call call) {
        Purchase p = own(call, call.required("purchaseid"));
        if (!p.open()) {
            throw new ApiError(CLOSED, "该采购已结束");
        }
        p.status = "0";
        p.endtime = now();
        return Reply.ok("采购已结束", null);
    }

    /** purchaseid -> 删除本人的采购, 连同它的报价和收藏; data 为提示文字. */
    Reply delPurchase(Call call) {
        Purchase p = own(call, call.required("purchaseid"));
        purchases.remove(p.id);
        offers.values().removeIf(o -> o.purchaseId == p.id);
        collects.values().removeIf(c -> c.purchaseId == p.id);
        return Reply.ok("删除成功", "删除成功");
    }

    /** -> data 本人的采购收到的未看报价数 (首页 "我的采购" 角标). */
    Reply getMyPurchaseCount(Call call) {
        User user = call.user();
        int count = 0;
        for (Purchase p : purchases.values()) {
            if (p.uid == user.uid) {
                count += unseen(p);
            }
        }
        return Reply.ok(count);
    }

    /** -> data 等本人 (卖家) 确认的订单数 ("我的供应" 里的红点); 订单在 OrderApi 里. */
    Reply getConIndentCount(Call call) {
        User user = call.user();
        int count = 0;
        for (OrderApi.Order o : call.server().area(OrderApi.class).orders.values()) {
            if (o.seller == user.uid && OrderApi.WAITING.equals(o.status) && !o.sellerDeleted) {
                count++;
            }
        }
        return Reply.ok(count);
    }

    // ---- 报价 ----

    /**
     * purchaseid, price, is_taxes, count, content (可选), imgurl ({"imgurl1": 地址}) -> data 报价 id.
     * 只能对别人采购中的采购报价, 每人一次 (再改用 setPrice), 且要发布过该品类的供应; 给采购人发一条
     * 系统消息 (otype 1, oid 报价 id).
     */
    Reply publishPrice(Call call) {
        User user = call.user();
        Purchase p = purchase(number(call.required("purchaseid")));
        if (p.uid == user.uid) {
            throw new ApiError(OWN_PURCHASE, "您不能对自己发布的产品进行报价");
        }
        if (!p.open()) {
            throw new ApiError(CLOSED, "该采购已结束");
        }
        if (!hasSupply(call, user, p)) {
            throw new ApiError(NO_SUPPLY, "您尚未发布该品类的产品，发布相关产品后才能进行报价");
        }
        for (Offer o : offersOf(p.id)) {
            if (o.uid == user.uid) {
                throw new ApiError(OFFERED, "您已对该采购报过价，可在我的报价里修改");
            }
        }
        Offer o = new Offer(nextOffer++, p.id, user.uid);
        o.unit = p.unit;
        offerValues(call, o);
        o.publishtime = now();
        offers.put(o.id, o);
        call.store().push(call.store().user(p.uid), 1, o.id, "您收到一条新报价",
                text(user.nickname) + " 对您的采购 " + p.goodsname + " 报价 " + o.price + "元/" + o.unit);
        return Reply.ok("报价成功", String.valueOf(o.id));
    }

    /**
     * status ("1" 报价中: 采购还在采购中, "0" 已结束), page, pagecount -> 本人的报价 [{priceid,
     * purchaseid, goodsname, count, unit, rule, address, endtime 秒, status, price_count, left_time,
     * imgurl}] (count, unit 为采购的), 新的在前.
     */
    Reply getPriceList(Call call) {
        User user = call.user();
        String status = call.param("status");
        List<Offer> found = new ArrayList<>();
        for (Offer o : offers.values()) {
            Purchase p = purchases.get(o.purchaseId);
            boolean open = p.open();
            if (o.uid == user.uid && (status == null || status.isEmpty() || status.equals(open ? "1" : "0"))) {
                found.add(0, o);
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Offer o : page(call, found, 20)) {
            Purchase p = purchases.get(o.purchaseId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("priceid", String.valueOf(o.id));
            row.put("purchaseid", String.valueOf(p.id));
            row.put("goodsname", p.goodsname);
            row.put("count", p.count);
            row.put("unit", p.unit);
            row.put("rule", p.rule);
            row.put("address", p.address);
            row.put("endtime", String.valueOf(p.endtime));
            row.put("status", p.open() ? "1" : "0");
            row.put("price_count", offersOf(p.id).size());
            row.put("left_time", p.leftTime());
            row.put("imgurl", p.images.isEmpty() ? "" : p.images.get(0));
            data.add(row);
        }
        return Reply.ok(data);
    }

    /**
     * priceid -> 一条报价和它的采购 (MyPriceBean): 采购人 (uid, nickname ...), 采购 (goodsname, count,
     * unit, rule, address, endtime 秒, left_time, goodsimg 首图), 报价 (price_*), 报价人 (supply_*).
     * 只有报价人和采购人能看.
     */
    Reply getPriceInfo(Call call) {
        User user = call.user();
        Offer o = offer(call.required("priceid"));
        Purchase p = purchases.get(o.purchaseId);
        if (user.uid != o.uid && user.uid != p.uid) {
            throw new ApiError(NOT_YOURS, "无权查看该报价");
        }
        User buyer = call.store().user(p.uid);
        User seller = call.store().user(o.uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", String.valueOf(buyer.uid));
        data.put("nickname", text(buyer.nickname));
        data.put("imgurl", text(buyer.imgurl));
        data.put("user_accred", String.valueOf(number(buyer.userAccred)));
        data.put("company_accred", String.valueOf(number(buyer.companyAccred)));
        data.put("companyname", text(buyer.companyname));
        data.put("purchaseid", String.valueOf(p.id));
        data.put("goodsid", p.goodsid);
        data.put("goodsname", p.goodsname);
        data.put("goodsimg", p.images.isEmpty() ? "" : p.images.get(0));
        data.put("count", p.count);
        data.put("unit", p.unit);
        data.put("rule", p.rule);
        data.put("address", p.address);
        data.put("price_min", p.pricemin);
        data.put("price_max", p.pricemax);
        data.put("endtime", String.valueOf(p.endtime));
        data.put("left_time", p.leftTime());
        data.put("price_count", offersOf(p.id).size());
        data.put("price_priceid", String.valueOf(o.id));
        data.put("price_price", o.price);
        data.put("price_is_taxes", o.isTaxes);
        data.put("price_price_count", o.count);
        data.put("price_unit", o.unit);
        data.put("price_content", text(o.content));
        data.put("price_publishtime", String.valueOf(o.publishtime));
        data.put("price_imgurl", o.images);
        data.put("supply_uid", String.valueOf(seller.uid));
        data.put("supply_nickname", text(seller.nickname));
        data.put("supply_imgurl", text(seller.imgurl));
        data.put("supply_user_accred", String.valueOf(number(seller.userAccred)));
        data.put("supply_company_accred", String.valueOf(number(seller.companyAccred)));
        data.put("supply_companyname", text(seller.companyname));
        return Reply.ok(data);
    }

    /** priceid, price, is_taxes, count, content, unit, imgurl -> 改本人的报价 (采购要还在采购中), 通知采购人. */
    Reply setPrice(Call call) {
        User user = call.user();
        Offer o = offer(call.required("priceid"));
        if (o.uid != user.uid) {
            throw new ApiError(NOT_YOURS, "只能修改自己的报价");
        }
        Purchase p = purchases.get(o.purchaseId);
        if (!p.open()) {
            throw new ApiError(CLOSED, "该采购已结束");
        }
        o.content = null;
        o.images.clear();
        offerValues(call, o);
        o.seen = false;
        call.store().push(call.store().user(p.uid), 1, o.id, "报价已修改",
                text(user.nickname) + " 把对 " + p.goodsname + " 的报价改为 " + o.price + "元/" + o.unit);
        return Reply.ok("修改成功", "修改成功");
    }

    // ---- 内部 ----

    private void fill(Store store, Purchase p, String goodsid, String ruleIds, String count,
                      String unit, String address, int validday) {
        List<JsonObject> path = goodsPath(store.goods, goodsid);
        if (path.isEmpty()) {
            throw new ApiError(NOT_FOUND, "品类不存在: " + goodsid);
        }
        String ids = ruleIds == null || ruleIds.trim().isEmpty() ? "0" : ruleIds.trim();
        String rule = ruleText(store, path, ids);
        String amount = positive(count, "采购数量");
        p.goodsid = goodsid.trim();
        p.goodsname = path.get(path.size() - 1).get("goodsname").getAsString();
        p.ruleIds = ids;
        p.rule = rule;
        p.count = amount;
        p.unit = "公斤".equals(unit) ? "公斤" : "吨";
        p.address = address.trim();
        p.validday = validday;
        p.starttime = now();
        p.endtime = p.starttime + validday * 86400L;
    }

    /** 可选项: 心理价位, 补充说明, 图片 */
    private static void extras(Call call, Purchase p) {
        String min = blankToNull(call.param("pricemin"));
        String max = blankToNull(call.param("pricemax"));
        p.pricemin = min == null ? null : positive(min, "最低价");
        p.pricemax = max == null ? null : positive(max, "最高价");
        p.content = blankToNull(call.param("content"));
        p.images.addAll(images(call));
    }

    private static void offerValues(Call call, Offer o) {
        o.price = positive(call.required("price"), "报价");
        o.count = positive(call.required("count"), "供应数量");
        o.isTaxes = "1".equals(call.param("is_taxes")) ? "1" : "0";
        if (call.param("unit") != null && !call.param("unit").trim().isEmpty()) {
            o.unit = call.param("unit").trim();
        }
        o.content = blankToNull(call.param("content"));
        o.images.addAll(images(call));
        if (o.images.isEmpty()) {
            throw new ApiError("10001", "请上传图片");
        }
    }

    /**
     * 规格文字: 按规格组 "组名:项名", 空格隔开; 必选组没选时拒绝. 品类用最近的有规格的上级品类的规格;
     * 都没有时为 "暂无规格".
     */
    private static String ruleText(Store store, List<JsonObject> path, String ruleIds) {
        JsonArray groups = null;
        for (JsonObject node : path) {
            String id = node.get("goodsid").getAsString();
            if (store.rules.has(id)) {
                groups = store.rules.getAsJsonArray(id);
            }
        }
        if (groups == null) {
            return "暂无规格";
        }
        List<String> picked = Arrays.asList(ruleIds.split(","));
        StringBuilder text = new StringBuilder();
        for (JsonElement g : groups) {
            JsonObject group = g.getAsJsonObject();
            boolean found = false;
            for (JsonElement s : group.getAsJsonArray("son")) {
                JsonObject item = s.getAsJsonObject();
                if (picked.contains(item.get("rid").getAsString())) {
                    text.append(text.length() == 0 ? "" : " ")
                            .append(group.get("name").getAsString()).append(':').append(item.get("name").getAsString());
                    found = true;
                }
            }
            if (!found && "1".equals(group.get("is_checked").getAsString())) {
                throw new ApiError(BAD_VALUE, group.get("name").getAsString() + "是必选项");
            }
        }
        return text.length() == 0 ? "暂无规格" : text.toString();
    }

    /**
     * 用户发布过 (没被审核拒绝的) 该采购品类的供应, 才能对它报价: 供应的品类和采购的是同一个或一个在另一个
     * 下面. 供应在 SupplyApi 里.
     */
    public static boolean hasSupply(Call call, User user, Purchase p) {
        List<JsonObject> purchasePath = goodsPath(call.store().goods, p.goodsid);
        for (SupplyApi.Supply s : call.server().area(SupplyApi.class).supplies.values()) {
            if (s.uid == user.uid && s.status() != SupplyApi.REJECTED
                    && (underAny(purchasePath, s.goodsid) || underAny(goodsPath(call.store().goods, s.goodsid), p.goodsid))) {
                return true;
            }
        }
        return false;
    }

    private int unseen(Purchase p) {
        int count = 0;
        for (Offer o : offersOf(p.id)) {
            if (!o.seen) {
                count++;
            }
        }
        return count;
    }

    private Purchase purchase(int id) {
        Purchase p = purchases.get(id);
        if (p == null) {
            throw new ApiError(NOT_FOUND, "该采购信息不存在");
        }
        return p;
    }

    private Purchase own(Call call, String id) {
        User user = call.user();
        Purchase p = purchase(number(id));
        if (p.uid != user.uid) {
            throw new ApiError(NOT_YOURS, "这不是您发布的采购");
        }
        return p;
    }

    private Offer offer(String id) {
        Offer o = offers.get(number(id));
        if (o == null) {
            throw new ApiError(NOT_FOUND, "该报价不存在");
        }
        return o;
    }

    private static int validday(Call call) {
        String value = call.required("validday");
        if (!value.matches("7|15|30")) {
            throw new ApiError(BAD_VALUE, "有效期只能是7、15或30天");
        }
        return Integer.parseInt(value);
    }

    /** 大于 0 的数, 原样返回 (去空白) */
    private static String positive(String value, String name) {
        try {
            if (value != null && Double.parseDouble(value.trim()) > 0) {
                return value.trim();
            }
        } catch (NumberFormatException e) {
            // 落到下面
        }
        throw new ApiError(BAD_VALUE, name + "不正确");
    }

    /** imgurl 参数 {"imgurl1": 地址, ...} 里的地址, 按键的顺序 */
    private static List<String> images(Call call) {
        List<String> list = new ArrayList<>();
        String json = blankToNull(call.param("imgurl"));
        if (json != null) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                list.add(e.getValue().getAsString());
            }
        }
        return list;
    }

    private static Map<String, String> imageMap(List<String> images) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < images.size(); i++) {
            map.put("imgurl" + (i + 1), images.get(i));
        }
        return map;
    }

    /** 品类树里从顶级到 id 的各级节点; 没有该品类时为空 */
    static List<JsonObject> goodsPath(JsonArray level, String id) {
        if (level != null && id != null) {
            for (JsonElement e : level) {
                JsonObject node = e.getAsJsonObject();
                List<JsonObject> path;
                if (node.get("goodsid").getAsString().equals(id.trim())) {
                    path = new ArrayList<>();
                } else {
                    path = goodsPath(node.get("son") instanceof JsonArray ? node.getAsJsonArray("son") : null, id);
                    if (path.isEmpty()) {
                        continue;
                    }
                }
                path.add(0, node);
                return path;
            }
        }
        return new ArrayList<>();
    }

    /** 路径上有一级在 ids (逗号分隔) 里 */
    private static boolean underAny(List<JsonObject> path, String ids) {
        List<String> wanted = new ArrayList<>();
        for (String id : ids.split(",")) {
            wanted.add(id.trim());
        }
        for (JsonObject node : path) {
            if (wanted.contains(node.get("goodsid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static String names(List<JsonObject> path) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject node : path) {
            sb.append(node.get("goodsname").getAsString()).append(' ');
        }
        return sb.toString();
    }

    private static <T> List<T> page(Call call, List<T> list, int defaultCount) {
        int count = Math.max(1, number(call.param("pagecount"), defaultCount));
        int from = Math.max(0, (number(call.param("page"), 1) - 1) * count);
        if (from >= list.size()) {
            return Collections.emptyList();
        }
        return list.subList(from, Math.min(from + count, list.size()));
    }

    private static List<Map<String, Object>> contents(List<String> words) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String word : words) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("content", word);
            list.add(row);
        }
        return list;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    private static int number(String value) {
        return number(value, 0);
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
