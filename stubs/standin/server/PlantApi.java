// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 工厂信息: plant/setPlantInfo 保存本人的工厂, plant/getMyPlantInfo 和 plant/getPlantInfo 读出.
 * 一个用户一个工厂, 工厂 id (pid) 就是用户的 uid; 没保存过时 getMyPlantInfo 答空的资料和 pid,
 * 好让 app 进入编辑.
 */
public class PlantApi implements Api {

    /** 一个工厂 */
    public static class Plant {
        public final int pid;
        public String pname;
        /** 主营产品品类 id, 逗号分隔 */
        public String goodsid;
        /** 年产量 */
        public String count;
        public String province;
        public String city;
        public String county;
        /** 详细地址 */
        public String address;
        /** 简介 */
        public String content;
        /** 工厂图片 */
        public final List<String> images = new ArrayList<>();
        /** 资质图片: 键为回复里的字段名 (qs_imgurl, iso_imgurl, ..., other_imgurl) */
        public final Map<String, String> licences = new LinkedHashMap<>();

        Plant(int pid) {
            this.pid = pid;
        }
    }

    /** app 发来的资质图片参数 -> 回复里的字段 (app 发 brc/xr/qt, 读 bpc/xy/other) */
    private static final String[][] LICENCES = {
            {"qs_imgurl", "qs_imgurl"}, {"iso_imgurl", "iso_imgurl"}, {"haccp_imgurl", "haccp_imgurl"},
            {"ou_imgurl", "ou_imgurl"}, {"brc_imgurl", "bpc_imgurl"}, {"xr_imgurl", "xy_imgurl"},
            {"gx_imgurl", "gx_imgurl"}, {"lt_imgurl", "lt_imgurl"}, {"qt_imgurl", "other_imgurl"}};

    /** pid (= 用户 uid) -> 工厂, 只有保存过的 */
    public final Map<Integer, Plant> plants = new LinkedHashMap<>();

    @Override
    public void register(Routes routes) {
        routes.add("plant/setPlantInfo", this::setPlantInfo);
        routes.add("plant/getMyPlantInfo", this::getMyPlantInfo);
        routes.add("plant/getPlantInfo", this::getPlantInfo);
    }

    /**
     * pid, pname, province, city, county, address, goodsid, count, content, imgurl {"imgurl1": url},
     * 资质图片 -> 保存本人的工厂; 只改发来的字段. 第一次保存必须有工厂名.
     */
    Reply setPlantInfo(Call call) {
        User user = call.user();
        String pid = call.param("pid");
        if (pid != null && !pid.trim().isEmpty() && !pid.trim().equals(String.valueOf(user.uid))) {
            throw new ApiError(SupplyApi.NOT_OWNER, "无权修改该工厂");
        }
        Plant plant = plants.get(user.uid);
        String pname = call.param("pname");
        if ((plant == null || plant.pname == null) && (pname == null || pname.trim().isEmpty())) {
            throw new ApiError("10001", "请填写工厂名称");
        }
        String goodsid = call.param("goodsid");
        if (goodsid != null) {
            List<String> ids = new ArrayList<>();
            for (String id : goodsid.split(",")) {
                id = id.trim();
                if (id.isEmpty() || ids.contains(id)) {
                    continue;
                }
                if (!CatalogApi.goodsExists(call.store(), id)) {
                    throw new ApiError(SupplyApi.NOT_FOUND, "品类不存在: " + id);
                }
                ids.add(id);
            }
            goodsid = String.join(",", ids);
        }
        String count = call.param("count");
        if (count != null && !count.trim().isEmpty()) {
            count = SupplyApi.number(count.trim(), "请填写正确的年产量");
        }
        List<String> images = SupplyApi.images(call.param("imgurl"));
        if (plant == null) {
            plant = new Plant(user.uid);
            plants.put(plant.pid, plant);
        }
        plant.pname = set(plant.pname, pname);
        plant.goodsid = set(plant.goodsid, goodsid);
        plant.count = set(plant.count, count);
        plant.province = set(plant.province, call.param("province"));
        plant.city = set(plant.city, call.param("city"));
        plant.county = set(plant.county, call.param("county"));
        plant.address = set(plant.address, call.param("address"));
        plant.content = set(plant.content, call.param("content"));
        if (call.param("imgurl") != null) {
            plant.images.clear();
            plant.images.addAll(images);
        }
        for (String[] licence : LICENCES) {
            String url = call.param(licence[0]);
            if (url != null && !url.trim().isEmpty()) {
                plant.licences.put(licence[1], url.trim());
            }
        }
        return Reply.ok("保存成功", null);
    }

    /** -> 本人的工厂 (没有时 pid 之外都空). */
    Reply getMyPlantInfo(Call call) {
        User user = call.user();
        Plant plant = plants.get(user.uid);
        return Reply.ok(data(call.store(), plant == null ? new Plant(user.uid) : plant, user));
    }

    /** pid -> 该工厂. */
    Reply getPlantInfo(Call call) {
        call.user();
        Plant plant = null;
        try {
            plant = plants.get(Integer.parseInt(call.required("pid")));
        } catch (NumberFormatException e) {
            // 当作不存在
        }
        if (plant == null) {
            throw new ApiError(SupplyApi.NOT_FOUND, "工厂信息不存在");
        }
        return Reply.ok(data(call.store(), plant, call.store().user(plant.pid)));
    }

    /**
     * {pid, pname, company_accred, goodsid, goodsname, count, province, city, county, detailAddress,
     * content, imgurl ({"imgurl1": url} 或 ""), qs_imgurl ... other_imgurl} (FactoryDetailResponse)
     */
    private static Map<String, Object> data(Store store, Plant plant, User owner) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pid", String.valueOf(plant.pid));
        data.put("pname", text(plant.pname));
        data.put("company_accred", owner.companyAccred);
        data.put("goodsid", text(plant.goodsid));
        data.put("goodsname", goodsNames(store, plant.goodsid));
        data.put("count", text(plant.count));
        data.put("province", text(plant.province));
        data.put("city", text(plant.city));
        data.put("county", text(plant.county));
        data.put("detailAddress", text(plant.address));
        data.put("content", text(plant.content));
        if (plant.images.isEmpty()) {
            data.put("imgurl", "");
        } else {
            Map<String, String> images = new LinkedHashMap<>();
            for (int i = 0; i < plant.images.size(); i++) {
                images.put("imgurl" + (i + 1), plant.images.get(i));
            }
            data.put("imgurl", images);
        }
        for (String[] licence : LICENCES) {
            data.put(licence[1], text(plant.licences.get(licence[1])));
        }
        return data;
    }

    /** 品类 id 列表 "10101,20101" -> 名字 "大白菜 苹果" */
    static String goodsNames(Store store, String goodsid) {
        List<String> names = new ArrayList<>();
        if (goodsid != null) {
            for (String id : goodsid.split(",")) {
                JsonObject node = id.trim().isEmpty() ? null : CatalogApi.find(store.goods, id.trim());
                if (node != null) {
                    names.add(node.get("goodsname").getAsString());
                }
            }
        }
        return String.join(" ", names);
    }

    private static String set(String old, String value) {
        return value == null || value.trim().isEmpty() ? old : value.trim();
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
