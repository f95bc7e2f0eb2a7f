// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单 (委托采购) 和收货地址 (indent/*). 买家对别人在售的供应下单, 或对自己的采购收到的报价下单;
 * 卖家确认后由平台的交易员跟进发货、收货, 订单状态之后由平台改 (setStatus).
 * 订单读 PurchaseApi 的采购和报价、SupplyApi 的供应 (经 server.area).
 */
public class OrderApi implements Api {

    static final String BAD_VALUE = ServiceApi.BAD_VALUE;
    static final String NOT_FOUND = ServiceApi.NOT_FOUND;
    static final String NOT_YOURS = "10003";
    static final String BAD_STATE = "40001";

    /** 订单状态 */
    public static final String WAITING = "1";
    public static final String RECEIVING = "2";
    public static final String DONE = "3";
    public static final String CLOSED = "4";
    public static final String SHIPPING = "5";

    /** 下在供应上 / 下在采购的报价上 (详情的 otype) */
    public static final int ON_SUPPLY = 1;
    public static final int ON_OFFER = 2;

    /** 订单进度的一条记录 */
    public static class Log {
        public final String title;
        public final String content;
        public final String publishtime = ServiceApi.now();

        public Log(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }

    /** 一个订单 */
    public static class Order {
        public int id;
        public String number;
        public int buyer;
        public int seller;
        /** ON_SUPPLY 或 ON_OFFER, 及下单所在的供应或报价 (和它的采购) */
        public int otype;
        public int supplyId;
        public int priceId;
        public int purchaseId;
        public String goodsname;
        public String goodsimg;
        /** 货源地 */
        public String goodsaddress;
        /** 单价 元/unit */
        public String goodsprice;
        public String unit;
        public String count;
        /** 总价 */
        public String price;
        public String isTaxes;
        /** 买家备注, 可为 "" */
        public String content;
        /** 收货人, 电话, 地址 */
        public String uname;
        public String phone;
        public String address;
        public String status = WAITING;
        /** 供应上架或报价的时间, 秒 */
        public long sourceTime;
        /** 下单时间 */
        public String publishtime;
        /** 新的在前 */
        public final List<Log> log = new ArrayList<>();
        /** 买家 / 卖家从自己的订单列表删掉了 */
        public boolean buyerDeleted;
        public boolean sellerDeleted;
    }

    /** 全部订单, 按 id */
    public final Map<Integer, Order> orders = new LinkedHashMap<>();
    private int nextOrder = 1;

    /** 一个收货地址. */
    public static class Address {
        public int aid;
        public int uid;
        public String uname;
        public String phone;
        public String province;
        public String city;
        public String county;
        public String address;
        /** 默认收货地址 */
        public boolean checked;
    }

    /** 全部收货地址, 按 aid */
    public final Map<Integer, Address> addresses = new LinkedHashMap<>();
    private int nextAddress = 1;

    @Override
    public void register(Routes routes) {
        routes.add("indent/publishIndent", this::publishIndent);
        routes.add("indent/confirmIndent", this::confirmIndent);
        routes.add("indent/getPurchaseIndentList", call -> list(call, true));
        routes.add("indent/getSupplyIndentList", call -> list(call, false));
        routes.add("indent/getPurchaseIndentInfo", call -> info(call, true));
        routes.add("indent/getSupplyIndentInfo", call -> info(call, false));
        routes.add("indent/delPurchaseIndent", call -> delete(call, true));
        routes.add("indent/delSupplyIndent", call -> delete(call, false));
        routes.add("indent/getIndentAddress", this::getAddresses);
        routes.add("indent/publishIndentAddress", this::publishAddress);
        routes.add("indent/setIndentAddress", this::setAddress);
        routes.add("indent/setAddressChecked", this::setAddressChecked);
        routes.add("indent/delIndentAddress", this::delAddress);
    }

    // ---- 订单 ----

    /**
     * supplyid 或 priceid, count, uname, phone, address, 可带 content -> 只有 code/msg (PublishIndentBean).
     * 总价由服务器按单价算; 给卖家发系统消息 (下在报价上 otype 2, 下在供应上 otype 9, oid 订单 id).
     */
    Reply publishIndent(Call call) {
        User buyer = call.user();
        Order o = new Order();
        o.count = positive(call.required("count"), "采购数量");
        o.uname = text(call, "uname", "请选择收货地址");
        o.phone = text(call, "phone", "请选择收货地址");
        o.address = text(call, "address", "请选择收货地址");
        o.content = call.param("content") == null ? "" : call.param("content").trim();
        if (!isBlank(call.param("supplyid"))) {
            onSupply(call, buyer, o);
        } else {
            onOffer(call, buyer, o);
        }
        o.price = new BigDecimal(o.goodsprice).multiply(new BigDecimal(o.count)).stripTrailingZeros().toPlainString();
        o.buyer = buyer.uid;
        o.id = nextOrder++;
        o.number = "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", o.id);
        o.publishtime = ServiceApi.now();
        o.log.add(0, new Log("订单已提交", "等待卖家确认订单"));
        orders.put(o.id, o);
        call.store().push(call.store().user(o.seller), o.otype == ON_OFFER ? 2 : 9, o.id, "您有一条新订单",
                name(buyer) + " 向您订购 " + o.goodsname + " " + o.count + o.unit + "，请尽快确认");
        return Reply.ok("提交成功", null);
    }

    private void onSupply(Call call, User buyer, Order o) {
        SupplyApi.Supply s = call.server().area(SupplyApi.class).supplies.get(id(call.param("supplyid")));
        if (s == null) {
            throw new ApiError(NOT_FOUND, "该产品不存在");
        }
        if (s.uid == buyer.uid) {
            throw new ApiError(NOT_YOURS, "您不能购买自己的产品");
        }
        if (!s.onSale()) {
            throw new ApiError(BAD_STATE, "该产品已下架");
        }
        o.otype = ON_SUPPLY;
        o.supplyId = s.id;
        o.seller = s.uid;
        o.goodsname = s.goodsname;
        o.goodsimg = s.image();
        o.goodsaddress = s.address;
        o.goodsprice = s.price;
        o.unit = s.unit;
        o.isTaxes = s.isTaxes;
        o.sourceTime = s.starttime;
    }

    private void onOffer(Call call, User buyer, Order o) {
        PurchaseApi purchases = call.server().area(PurchaseApi.class);
        PurchaseApi.Offer offer = purchases.offers.get(id(call.required("priceid")));
        PurchaseApi.Purchase p = offer == null ? null : purchases.purchases.get(offer.purchaseId);
        if (p == null) {
            throw new ApiError(NOT_FOUND, "该报价不存在");
        }
        if (p.uid != buyer.uid) {
            throw new ApiError(NOT_YOURS, "只能对自己的采购收到的报价下单");
        }
        if (!p.open()) {
            throw new ApiError(BAD_STATE, "该采购已结束");
        }
        o.otype = ON_OFFER;
        o.priceId = offer.id;
        o.purchaseId = p.id;
        o.seller = offer.uid;
        o.goodsname = p.goodsname;
        o.goodsimg = !offer.images.isEmpty() ? offer.images.get(0) : p.images.isEmpty() ? "" : p.images.get(0);
        o.goodsaddress = p.address;
        o.goodsprice = offer.price;
        o.unit = offer.unit;
        o.isTaxes = offer.isTaxes;
        o.sourceTime = offer.publishtime;
    }

    /** indent_id -> 卖家确认待确认的订单, 转为待发货; 给买家发系统消息 (otype 11). data 为 null. */
    Reply confirmIndent(Call call) {
        Order o = own(call, false);
        if (!WAITING.equals(o.status)) {
            throw new ApiError(BAD_STATE, "该订单已确认");
        }
        o.status = SHIPPING;
        o.log.add(0, new Log("卖家已确认订单", "交易员将跟进发货"));
        call.store().push(call.store().user(o.buyer), 11, o.id, "订单已确认",
                "您订购的 " + o.goodsname + " " + o.count + o.unit + " 卖家已确认");
        return Reply.ok("确认成功", null);
    }

    /**
     * 买家 (buyer 为 true) 或卖家的订单, status "0"/空 为全部, page, pagecount -> [{indent_id, uid, nickname,
     * imgurl, goodsimg, user_accred, company_accred, status, goodsname, price, goodsprice, is_taxes, count,
     * unit, goodsaddress, publishtime 秒, phone}] (对方的用户信息), 新的在前 (AllPurchaseOrderBean).
     */
    Reply list(Call call, boolean buyer) {
        User user = call.user();
        String status = call.param("status");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : orders.values()) {
            if ((buyer ? o.buyer != user.uid || o.buyerDeleted : o.seller != user.uid || o.sellerDeleted)
                    || !(isBlank(status) || "0".equals(status) || status.equals(o.status))) {
                continue;
            }
            User other = call.store().user(buyer ? o.seller : o.buyer);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("indent_id", String.valueOf(o.id));
            row.put("uid", String.valueOf(other.uid));
            row.put("nickname", orEmpty(other.nickname));
            row.put("imgurl", orEmpty(other.imgurl));
            row.put("goodsimg", o.goodsimg);
            row.put("user_accred", other.userAccred);
            row.put("company_accred", other.companyAccred);
            row.put("status", o.status);
            row.put("goodsname", o.goodsname);
            row.put("price", o.price);
            row.put("goodsprice", o.goodsprice);
            row.put("is_taxes", o.isTaxes);
            row.put("count", o.count);
            row.put("unit", o.unit);
            row.put("goodsaddress", o.goodsaddress);
            row.put("publishtime", String.valueOf(o.sourceTime));
            row.put("phone", other.phone);
            rows.add(0, row);
        }
        return Reply.ok(ServiceApi.page(call, rows));
    }

    /** indent_id -> 订单详情和进度 (PurDetailRespon); 买家看 getPurchaseIndentInfo, 卖家看 getSupplyIndentInfo. */
    Reply info(Call call, boolean buyer) {
        Order o = own(call, buyer);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", o.status);
        data.put("number", o.number);
        data.put("uname", o.uname);
        data.put("phone", o.phone);
        data.put("address", o.address);
        data.put("goodsname", o.goodsname);
        data.put("goodsimg", o.goodsimg);
        data.put("goodsaddress", o.goodsaddress);
        data.put("goodsprice", o.goodsprice);
        data.put("unit", o.unit);
        data.put("count", o.count);
        data.put("price", o.price);
        data.put("is_taxes", o.isTaxes);
        data.put("other_content", o.content);
        data.put("publishtime", String.valueOf(o.sourceTime));
        data.put("indent_publishtime", o.publishtime);
        data.put("deal_uname", "平台交易员");
        data.put("deal_imgurl", "");
        data.put("deal_phone", call.store().servicePhone);
        data.put("otype", o.otype);
        if (o.otype == ON_SUPPLY) {
            SupplyApi.Supply s = call.server().area(SupplyApi.class).supplies.get(o.supplyId);
            data.put("supply_status", s != null && s.onSale() ? "1" : "0");
            data.put("supplyid", String.valueOf(o.supplyId));
        }
        List<Map<String, Object>> log = new ArrayList<>();
        for (Log l : o.log) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("title", l.title);
            row.put("content", l.content);
            row.put("publishtime", l.publishtime);
            row.put("imgurl", new ArrayList<>());
            log.add(row);
        }
        data.put("log", log);
        return Reply.ok(data);
    }

    /** indent_id -> 从买家 (或卖家) 的订单列表删掉已完成或已关闭的订单. */
    Reply delete(Call call, boolean buyer) {
        Order o = own(call, buyer);
        if (!DONE.equals(o.status) && !CLOSED.equals(o.status)) {
            throw new ApiError(BAD_STATE, "只能删除已完成或已关闭的订单");
        }
        if (buyer) {
            o.buyerDeleted = true;
        } else {
            o.sellerDeleted = true;
        }
        return Reply.ok("删除成功", "删除成功");
    }

    /** 平台改订单状态 (发货, 收货完成, 关闭), 记进进度. */
    public void setStatus(Order o, String status, String title, String content) {
        o.status = status;
        o.log.add(0, new Log(title, content));
    }

    /** 当前用户作为买家 (或卖家) 的订单 (参数 indent_id), 没有时答 10004. */
    private Order own(Call call, boolean buyer) {
        User user = call.user();
        Order o = orders.get(id(call.required("indent_id")));
        if (o == null || (buyer ? o.buyer != user.uid || o.buyerDeleted : o.seller != user.uid || o.sellerDeleted)) {
            throw new ApiError(NOT_FOUND, "订单不存在");
        }
        return o;
    }

    private static String positive(String value, String label) {
        try {
            if (new BigDecimal(value.trim()).signum() > 0) {
                return value.trim();
            }
        } catch (NumberFormatException e) {
            // 落到下面的错误
        }
        throw new ApiError(BAD_VALUE, label + "必须是大于0的数字");
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String name(User user) {
        return isBlank(user.nickname) ? user.phone : user.nickname;
    }

    // ---- 收货地址 ----

    /** -> data [{aid, uname, phone, province, city, county, address, is_checked 1 默认}] (GetReceiptAddressResponse). */
    Reply getAddresses(Call call) {
        User user = call.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Address a : addresses(user)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("aid", a.aid);
            row.put("uname", a.uname);
            row.put("phone", a.phone);
            row.put("province", a.province);
            row.put("city", a.city);
            row.put("county", a.county);
            row.put("address", a.address);
            row.put("is_checked", a.checked ? 1 : 0);
            list.add(row);
        }
        return Reply.ok(list);
    }

    /** uname, phone, province, city, county, address -> data 提示语; 用户的第一个地址成为默认地址. */
    Reply publishAddress(Call call) {
        User user = call.user();
        Address a = new Address();
        a.uid = user.uid;
        fill(call, a);
        addAddress(a);
        return Reply.ok("添加成功", "添加地址成功");
    }

    /** id 及 publishAddress 的各项 -> data 提示语. */
    Reply setAddress(Call call) {
        Address a = ownAddress(call);
        Address changed = new Address();
        fill(call, changed);
        a.uname = changed.uname;
        a.phone = changed.phone;
        a.province = changed.province;
        a.city = changed.city;
        a.county = changed.county;
        a.address = changed.address;
        return Reply.ok("修改成功", "修改地址成功");
    }

    /** id -> 设为默认, 其它地址取消默认. */
    Reply setAddressChecked(Call call) {
        Address a = ownAddress(call);
        for (Address other : addresses(call.user())) {
            other.checked = other == a;
        }
        return Reply.ok("设置成功", "设置默认地址成功");
    }

    /** id -> 删除. */
    Reply delAddress(Call call) {
        Address a = ownAddress(call);
        addresses.remove(a.aid);
        return Reply.ok("删除成功", "删除地址成功");
    }

    /** 存下新地址 (给它 aid); 用户还没有默认地址时它成为默认. */
    public Address addAddress(Address a) {
        a.aid = nextAddress++;
        boolean hasDefault = false;
        for (Address other : addresses.values()) {
            hasDefault |= other.uid == a.uid && other.checked;
        }
        a.checked = !hasDefault;
        addresses.put(a.aid, a);
        return a;
    }

    public List<Address> addresses(User user) {
        List<Address> list = new ArrayList<>();
        for (Address a : addresses.values()) {
            if (a.uid == user.uid) {
                list.add(a);
            }
        }
        return list;
    }

    private static void fill(Call call, Address a) {
        a.uname = text(call, "uname", "请输入收货人");
        a.phone = text(call, "phone", "请输入手机号码").replace(" ", "");
        if (!ServiceApi.isMobile(a.phone)) {
            throw new ApiError(BAD_VALUE, "请输入正确的手机号码");
        }
        a.province = text(call, "province", "请选择所在地区");
        a.city = text(call, "city", "请选择所在地区");
        a.county = text(call, "county", "请选择所在地区");
        a.address = text(call, "address", "请输入详细地址");
    }

    /** 不能为空的参数, 空时答 10001 和给用户看的提示. */
    private static String text(Call call, String name, String message) {
        String value = call.param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError("10001", message);
        }
        return value.trim();
    }

    private Address ownAddress(Call call) {
        User user = call.user();
        Address a = addresses.get(id(call.param("id")));
        if (a == null || a.uid != user.uid) {
            throw new ApiError(NOT_FOUND, "地址不存在");
        }
        return a;
    }

    private static int id(String s) {
        try {
            return s == null ? -1 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
