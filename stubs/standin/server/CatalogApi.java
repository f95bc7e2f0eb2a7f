// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 只读的目录数据: 地区 (other/getCityInfo), 品类 (goods/getGoodsInfo), 品类规格
 * (goods/getGoodsRuleInfo). 数据来自随包的 regions.json, goods.json, rules.json.
 */
public class CatalogApi implements Api {

    /** 该品类没有规格 */
    static final String NO_DATA = "10004";

    @Override
    public void register(Routes routes) {
        routes.add("other/getCityInfo", this::getCityInfo);
        routes.add("goods/getGoodsInfo", this::getGoodsInfo);
        routes.add("goods/getGoodsRuleInfo", this::getGoodsRuleInfo);
    }

    /** -> data [{id, name, pid, son: [{id, name, pid, son: [{id, name, pid}]}]}] (CountryNameBean). */
    Reply getCityInfo(Call call) {
        return Reply.ok(call.store().regions);
    }

    /** -> data [{goodsid, goodsname, icon, content, son: [{goodsid, goodsname, son: [{goodsid, goodsname}]}]}]. */
    Reply getGoodsInfo(Call call) {
        return Reply.ok(call.store().goods);
    }

    /**
     * goodsid -> data [{id, name, is_checked "1" 必选/"0" 可选, son: [{rid, name}]}]; 品类自己没有规格时
     * 用最近的上级品类的; 都没有答 10004.
     */
    Reply getGoodsRuleInfo(Call call) {
        String id = call.required("goodsid");
        if (!goodsExists(call.store(), id)) {
            return Reply.error("10002", "品类不存在: " + id);
        }
        for (String goodsId = id; goodsId != null; goodsId = parentOf(call.store().goods, goodsId, null)) {
            if (call.store().rules.has(goodsId)) {
                return Reply.ok(call.store().rules.get(goodsId));
            }
        }
        return Reply.error(NO_DATA, "暂无规格数据");
    }

    static boolean goodsExists(Store store, String id) {
        return find(store.goods, id) != null;
    }

    /** 品类树里 id 的节点, 没有时为 null. */
    static JsonObject find(JsonArray level, String id) {
        if (level == null) {
            return null;
        }
        for (JsonElement e : level) {
            JsonObject node = e.getAsJsonObject();
            if (id.equals(node.get("goodsid").getAsString())) {
                return node;
            }
            JsonObject found = find(node.getAsJsonArray("son"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** id 的上级品类 id, 顶级或不存在时为 null. */
    private static String parentOf(JsonArray level, String id, String parent) {
        if (level == null) {
            return null;
        }
        for (JsonElement e : level) {
            JsonObject node = e.getAsJsonObject();
            String nodeId = node.get("goodsid").getAsString();
            if (id.equals(nodeId)) {
                return parent;
            }
            String found = parentOf(node.getAsJsonArray("son"), id, nodeId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
