/*
 * Exercises the supply area end to end: browsing, searching, posting, managing one's own supplies,
 * factory profiles, and the server-side rules behind them. Tests log in users, publish supplies
 * straight through server calls, then drive activities and wait for asynchronous results with
 * waitFor conditions. After each login() the token kept in preferences belongs to that user, and
 * the rules test depends on this to capture a seller's token and then a buyer's. The server store
 * is shared mutable state, so direct edits and scans of it run inside
 * synchronized(server.store()). Helpers at the bottom find list rows by text, click dialog
 * entries, walk the three-level category picker and hand results back between activities.
 */
package com.evvivio.nongchanghui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvivio.nongchanghui.activity.ChooseProduct2Activity;
import com.evvivio.nongchanghui.activity.ChooseProduct3Activity;
import com.evvivio.nongchanghui.activity.ChooseProductActivity;
import com.evvivio.nongchanghui.activity.CityNameActivity;
import com.evvivio.nongchanghui.activity.CityNameActivity3;
import com.evvivio.nongchanghui.activity.CountryAndCityNameActivity;
import com.evvivio.nongchanghui.activity.BuySearchActivity;
import com.evvivio.nongchanghui.activity.FactoryDetailActivity;
import com.evvivio.nongchanghui.activity.MainPageActivity;
import com.evvivio.nongchanghui.activity.MoreSupplyActivity;
import com.evvivio.nongchanghui.activity.MyFactoryActivity;
import com.evvivio.nongchanghui.activity.MySupplyActivity;
import com.evvivio.nongchanghui.activity.MySupplyChataActivity;
import com.evvivio.nongchanghui.activity.MySupplyDetailActivity;
import com.evvivio.nongchanghui.activity.MySupplyProductActivity;
import com.evvivio.nongchanghui.activity.PostPurchStandardActivity;
import com.evvivio.nongchanghui.activity.PostSupplyActivity;
import com.evvivio.nongchanghui.activity.SupplyDetailActivity;
import com.evvivio.nongchanghui.activity.SupplyHallActivity;
import com.evvivio.nongchanghui.activity.SupplyPostSuccessActivity;
import com.evvivio.nongchanghui.activity.UserDetailActivity;
import com.evvivio.nongchanghui.adapter.HistorySearchAdapter;
import com.evvivio.nongchanghui.huanxin.ui.ChatActivity;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import standin.server.PlantApi;
import standin.server.SupplyApi;
import standin.server.User;

/**
 * 供应区: 浏览供应, 搜索供应, 发布供应, 我的供应, 工厂信息; 以及它们依靠的规则.
 * 买家页签 (BuyFragment) 和 BuySearchActivity 列的是供应, 卖家页签 (SaleFragment) 是发布供应和我的供应的入口.
 */
public class SupplyJobsTest extends AppTestBase {

    /** 别人发的供应出现在首页和供应大厅 (按品类筛), 详情带卖家的其他供应, 收藏来回切换, 卖家的全部供应. */
    @Test
    public void browseSuppliesDetailCollectAndSellerSupplies() {
        // The seller logs in first so both publishes below belong to them; the later login
        // switches the app to a separate buyer.
        User seller = login();
        SupplyApi.Supply apple = publish(token(), "20101", "14", "3.2", "山东省 烟台市");
        SupplyApi.Supply cabbage = publish(token(), "10101", "1", "0.8", "山东省 潍坊市");
        User buyer = login();

        MainPageActivity main = start(MainPageActivity.class);
        // The buy tab is found by its fragment tag "buy"; its pull-to-refresh wrapper holds the
        // real ListView, reached through getRefreshableView.
        ListView home = ((PullToRefreshListView) main.getSupportFragmentManager().findFragmentByTag("buy").getView()
                .findViewById(R.id.listview)).getRefreshableView();
        // The home list fills asynchronously, so both rows are awaited instead of checked once.
        waitFor(() -> rowOf(home, "苹果") >= 0 && rowOf(home, "大白菜") >= 0);
        click(main, R.id.rl_supply_hall);
        SupplyHallActivity hall = next(SupplyHallActivity.class);
        waitFor(() -> texts(hall).contains("苹果") && texts(hall).contains("大白菜"));

        click(hall, R.id.ll_all_category);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView first = (ListView) popup.getContentView().findViewById(R.id.first_category);
        ListView second = (ListView) popup.getContentView().findViewById(R.id.second_category);
        // The first-level list needs more than two entries before index 2 can be used.
        waitFor(() -> first.getAdapter().getCount() > 2);
        first.getAdapter().getView(2, null, first).performClick(); // 全部类别, 蔬菜, 水果
        second.getAdapter().getView(0, null, second).performClick(); // 水果: 全部
        idle();
        // Filtering by fruit must keep the apple row and drop the cabbage row, and the category
        // label must change to 水果.
        waitFor(() -> texts(hall).contains("苹果") && !texts(hall).contains("大白菜"));
        assertEquals("水果", ((TextView) hall.findViewById(R.id.iv_categoryName)).getText().toString());

        clickRow(hall, R.id.lv_supply_hall, "苹果");
        SupplyDetailActivity detail = next(SupplyDetailActivity.class);
        waitFor(() -> texts(detail).contains("3.2"));
        assertTrue(texts(detail), texts(detail).contains("货源地：山东省 烟台市"));
        assertTrue(texts(detail).contains(seller.nickname));
        // Exactly one other supply is expected: the seller has two, and the one being viewed is
        // not repeated in the strip, so the remaining entry is the cabbage.
        Adapter others = ((AdapterView<?>) detail.findViewById(R.id.hlv_supply)).getAdapter();
        assertEquals(1, others.getCount());
        assertNotNull(find(others.getView(0, null, null), "大白菜"));

        // The same quick-service menu toggles: the first opening offers 收藏 and the second offers
        // 取消收藏, and the store is checked after each.
        click(detail, R.id.rl_quick_service);
        choose("收藏", "收藏成功");
        assertNotNull(supplies().collectOf(buyer.uid, apple.id));
        click(detail, R.id.rl_quick_service);
        choose("取消收藏", "取消收藏");
        // The removal is awaited because the collect entry can still be present when the toast has
        // already been shown.
        waitFor(() -> supplies().collectOf(buyer.uid, apple.id) == null);

        click(detail, R.id.rl_user_info);
        UserDetailActivity user = next(UserDetailActivity.class);
        waitFor(() -> texts(user).contains("苹果"));
        click(user, R.id.tv_supply_more);
        MoreSupplyActivity more = next(MoreSupplyActivity.class);
        // The heading count of 2 matches the two supplies this seller published.
        waitFor(() -> texts(more).contains("供应产品（2）"));
        assertTrue(texts(more).contains(cabbage.price));
    }

    /** 搜索找到供应, 进了搜索历史和热门搜索, 清空历史. */
    @Test
    public void searchFindsSupplyKeepsHistoryAndClears() {
        // A second login makes a fresh searcher, so the history checked below holds only this one
        // search.
        login();
        publish(token(), "20301", "8", "6.5", "新疆 吐鲁番市");
        publish(token(), "10201", "2", "1.1", "甘肃省 定西市");
        login();

        BuySearchActivity search = start(BuySearchActivity.class);
        type(search, R.id.et_buy, "葡萄");
        click(search, R.id.iv_buy_search);
        SupplyHallActivity hall = next(SupplyHallActivity.class);
        waitFor(() -> texts(hall).contains("6.5"));
        // The search for 葡萄 must not bring up the potato supply.
        assertFalse(texts(hall).contains("土豆"));

        // Reopening the search screen makes it load history and hot searches again for the same
        // user.
        BuySearchActivity again = start(BuySearchActivity.class);
        ListView history = (ListView) again.findViewById(R.id.lv_buy_history_search);
        ViewGroup hot = (ViewGroup) again.findViewById(R.id.flowlayout);
        // 页面发两次历史请求, 各填一个适配器; 清空要等两次都回来
        waitFor(() -> history.getAdapter() instanceof HistorySearchAdapter && history.getAdapter().getCount() == 1
                && ((Adapter) field(again, "saleHistoryAdapter")).getCount() == 1 && hot.getChildCount() > 0);
        assertTrue(texts(again).contains("葡萄"));
        // The toast record is reset so that an earlier toast cannot satisfy the wait for 清除成功.
        ShadowToast.reset();
        click(again, R.id.bt_clear_search);
        waitFor(() -> ShadowToast.showedToast("清除成功"));
        assertEquals(0, history.getAdapter().getCount());
        // The clearing is also checked on the server: this user's search log list comes back
        // empty.
        assertEquals(0, call("supply/searchSupplyLogList", "token", token()).getAsJsonArray("data").size());
    }

    /** 发布供应: 缺的项被拒并提示, 选品类, 规格, 图片 (传到服务器), 货源地, 发布成功. */
    @Test
    public void postSupplyWithCategoryRuleImageAndRegion() throws IOException {
        User seller = login();
        saveRegions();
        MainPageActivity main = start(MainPageActivity.class);
        click(main, R.id.tv_tab_sale);
        click(main, R.id.rl_post_supply);
        PostSupplyActivity post = next(PostSupplyActivity.class);
        // Each toast check presses submit with the next field still missing. The prompts therefore
        // follow the form's own order: name, spec, picture, count, price, then origin.
        assertEquals("请选择商品名称", toast(post, R.id.bt_sure_post));

        click(post, R.id.rl_supply_product_name);
        pickCategory(post, 1, 0, 0); // 水果 仁果类 苹果
        // Indices 1, 0, 0 give the full path 水果 仁果类 苹果 in the product name field.
        assertEquals("水果 仁果类 苹果", text(post, R.id.tv_back_productname));
        assertEquals("请选择商品规格", toast(post, R.id.bt_sure_post));
        click(post, R.id.rl_supply_standard_demand);
        PostPurchStandardActivity rules = next(PostPurchStandardActivity.class);
        ListView groups = (ListView) rules.findViewById(R.id.lv_listview);
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() > 0);
        AbsListView sizes = (AbsListView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.gridView);
        // Position 1 in the first spec group's grid is the size that later comes back as the
        // supply's rule, 65-75mm.
        sizes.performItemClick(null, 1, 1); // 果径 65-75mm
        click(rules, R.id.tv_right_text);
        giveBack(rules, post);
        assertEquals("请添加图片", toast(post, R.id.bt_sure_post));
        clickLast(post, R.id.gridview);
        choosePicture(post);
        assertEquals("供应数量不能为空", toast(post, R.id.bt_sure_post));
        type(post, R.id.et_purchase_count, "50");
        // A single tap moves the unit from 吨 to 公斤, which is the unit saved with the supply.
        click(post, R.id.ib_supply_units); // 一次就换成公斤
        assertEquals("元/公斤", text(post, R.id.tv_supply_units));
        assertEquals("销售价格不能为空", toast(post, R.id.bt_sure_post));
        type(post, R.id.et_purchas_money, "4.8");
        // Unlike the earlier prompts, this one comes back from a request to the server.
        assertEquals("请选择货源地", toast(post, R.id.bt_sure_post)); // 服务器拒绝

        click(post, R.id.rl_supply_priority_area);
        CountryAndCityNameActivity province = next(CountryAndCityNameActivity.class);
        pick(province, R.id.lv_country_name, 0);
        CityNameActivity city = next(CityNameActivity.class);
        pick(city, R.id.lv_country_name, 0);
        giveBack(city, province);
        giveBack(province, post);
        // The 15-day option chosen here is checked later as validday "15".
        click(post, R.id.rl_fifteen_day);
        click(post, R.id.bt_sure_post);
        SupplyPostSuccessActivity success = next(SupplyPostSuccessActivity.class);

        // This seller has no other supplies, so the newest one found for them is the one just
        // posted.
        SupplyApi.Supply supply = newest(seller);
        assertEquals("苹果", supply.goodsname);
        assertEquals("65-75mm", supply.rule);
        assertEquals("50 公斤", supply.count + " " + supply.unit);
        assertEquals("4.8", supply.price);
        assertEquals("15", supply.validday);
        assertEquals(text(post, R.id.tv_location), supply.address);
        assertEquals(1, supply.images.size());
        // The image URL must point into the server's files path.
        assertTrue(supply.images.get(0), supply.images.get(0).startsWith(server.baseUrl() + "files/"));
        // The part of the URL after baseUrl + "files/" is the stored file's name, and finding that
        // file proves the picture was uploaded.
        assertNotNull(server.store().file(supply.images.get(0).substring((server.baseUrl() + "files/").length())));
        click(success, R.id.bt_see_my_supply);
        next(MySupplyActivity.class);
    }

    /** 我的供应列出它一次; 下架, 编辑价格 (有效期不变), 重新上架, 在聊天里发出, 看详情, 删除. */
    @Test
    public void mySuppliesTakeOffEditRelistAndDelete() {
        login();
        SupplyApi.Supply potato = publish(token(), "10201", "2", "1.2", "甘肃省 定西市");
        synchronized (server.store()) {
            // Validity is set directly to 7 so that the later price edit can be shown to leave it
            // unchanged.
            potato.validday = "7";
        }
        MainPageActivity main = start(MainPageActivity.class);
        click(main, R.id.tv_tab_sale);
        // The sale tab's fragment is found by the tag "sale"; its rl_my_purchase row opens
        // MySupplyActivity.
        main.getSupportFragmentManager().findFragmentByTag("sale").getView().findViewById(R.id.rl_my_purchase).performClick();
        MySupplyActivity my = next(MySupplyActivity.class);
        click(my, R.id.rl_my_supply_product);
        MySupplyProductActivity product = next(MySupplyProductActivity.class);

        openRow(product, "土豆", R.id.tv_make_detail);
        PostSupplyActivity onSale = next(PostSupplyActivity.class);
        waitFor(() -> "1.2".equals(text(onSale, R.id.et_purchas_money)));
        ListView supplying = ((PullToRefreshListView) product.findViewById(R.id.fl_my_supply).findViewById(R.id.listview))
                .getRefreshableView();
        // Header and footer views are subtracted so that only data rows are counted; a count of
        // one means the supply is listed once.
        assertEquals(1, supplying.getCount() - supplying.getHeaderViewsCount() - supplying.getFooterViewsCount());
        assertEquals("下架产品", text(onSale, R.id.bt_add));
        click(onSale, R.id.bt_add);
        choose("确认", null);
        // Both the new status and the editor closing are awaited, since the take-off call
        // completes asynchronously after the dialog.
        waitFor(() -> potato.status() == SupplyApi.OFF_SALE && onSale.isFinishing());

        // The ended tab is opened because the supply that was taken off is listed there now.
        click(product, R.id.rl_suppliedend);
        openRow(product, "土豆", R.id.tv_make_detail);
        PostSupplyActivity offSale = next(PostSupplyActivity.class);
        waitFor(() -> "1.2".equals(text(offSale, R.id.et_purchas_money)));
        type(offSale, R.id.et_purchas_money, "1.5");
        click(offSale, R.id.bt_save);
        waitFor(() -> "1.5".equals(potato.price) && offSale.isFinishing());
        // After the save, validity is still 7 and the supply is still off sale, so saving changed
        // only the price.
        assertEquals("7", potato.validday);
        assertFalse(potato.onSale());

        openRow(product, "土豆", R.id.tv_make_detail);
        PostSupplyActivity relist = next(PostSupplyActivity.class);
        waitFor(() -> "1.5".equals(text(relist, R.id.et_purchas_money)));
        assertEquals("上架产品", text(relist, R.id.bt_add));
        click(relist, R.id.bt_add);
        waitFor(() -> potato.onSale() && relist.isFinishing());

        // 聊天里 "发供应" 打开我的在售供应, 点 "发送" 把它发给对方
        ChatActivity chat = start(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "10000"));
        click(chat, R.id.bt_chat_supply);
        MySupplyChataActivity pickSupply = next(MySupplyChataActivity.class);
        ListView onSaleList = ((PullToRefreshListView) pickSupply.findViewById(R.id.listview)).getRefreshableView();
        waitFor(() -> rowOf(onSaleList, "土豆") >= 0);
        onSaleList.getAdapter().getView(rowOf(onSaleList, "土豆"), null, onSaleList).findViewById(R.id.send).performClick();
        giveBack(pickSupply, chat);
        // The message joins the name, the edited price 1.5 and the unit 吨 given at publish time.
        assertEquals("[供应] 土豆 1.5元/吨", EMClient.getInstance().chatManager().getConversation("10000")
                .getAllMessages().get(0).getBody().getMessage());

        // Back on the on-sale tab, where the relisted potato now appears.
        click(product, R.id.rl_supplied);
        openRow(product, "土豆", R.id.tv_look_detail);
        MySupplyDetailActivity detail = next(MySupplyDetailActivity.class);
        waitFor(() -> texts(detail).contains("1.5"));
        openRow(product, "土豆", R.id.tv_make_detail);
        PostSupplyActivity delete = next(PostSupplyActivity.class);
        click(delete, R.id.bt_del);
        choose("确认", null);
        // Deleting removes the supply's id from the store's supplies map.
        waitFor(() -> !supplies().supplies.containsKey(potato.id) && delete.isFinishing());
    }

    /** 保存工厂 (没名字时被拒), 带工厂图片和资质图片; 自己和别人都能看到. */
    @Test
    public void saveFactoryProfileAndShowIt() throws IOException {
        User owner = login();
        saveRegions();
        MainPageActivity main = start(MainPageActivity.class);
        click(main, R.id.tv_tab_my);
        click(main, R.id.rl_my_factory);
        FactoryDetailActivity empty = next(FactoryDetailActivity.class);
        // A user without a factory sees 暂无 on the detail page.
        waitFor(() -> texts(empty).contains("暂无"));
        click(empty, R.id.rl_quick_service);
        choose("编辑工厂", null);
        MyFactoryActivity edit = next(MyFactoryActivity.class);
        assertEquals("请填写工厂名称", toast(edit, R.id.tv_right_text));

        type(edit, R.id.et_product_name, "寿光蔬菜加工厂");
        click(edit, R.id.ll_location);
        CountryAndCityNameActivity province = next(CountryAndCityNameActivity.class);
        pick(province, R.id.lv_country_name, 0);
        CityNameActivity city = next(CityNameActivity.class);
        pick(city, R.id.lv_country_name, 0);
        // A factory location takes three levels, province, city and county, where a supply origin
        // took two.
        CityNameActivity3 county = next(CityNameActivity3.class);
        pick(county, R.id.lv_country_name, 0);
        giveBack(county, city);
        giveBack(city, province);
        giveBack(province, edit);
        click(edit, R.id.rl_product);
        pickCategory(edit, 0, 0, 0); // 蔬菜 叶菜类 大白菜
        type(edit, R.id.et_product_num, "500");
        type(edit, R.id.et_factory_add_explain, "净菜加工");
        clickLast(edit, R.id.gridview);
        choosePicture(edit);
        // The second picture is set through iv1; the assertions below expect it in the plant's
        // licences under qs_imgurl.
        pickPhoto(edit, R.id.iv1);
        assertEquals("保存工厂信息成功", toast(edit, R.id.tv_right_text));
        // A successful save also finishes the empty detail page that opened the editor.
        assertTrue(empty.isFinishing());

        PlantApi.Plant plant = server.area(PlantApi.class).plants.get(owner.uid);
        assertEquals(1, plant.images.size());
        assertTrue(plant.licences.get("qs_imgurl").startsWith(server.baseUrl() + "files/"));
        FactoryDetailActivity mine = start(FactoryDetailActivity.class);
        waitFor(() -> texts(mine).contains("寿光蔬菜加工厂"));
        // The location text is the stored plant's province, city and county joined by single
        // spaces.
        assertTrue(texts(mine), texts(mine).contains("大白菜") && texts(mine).contains("500")
                && texts(mine).contains(plant.province + " " + plant.city + " " + plant.county));

        // A new user logs in, and storing the owner's uid as otherid makes UserDetailActivity show
        // the owner's profile.
        login();
        PrefUtils.setInt(RuntimeEnvironment.getApplication(), "otherid", owner.uid);
        UserDetailActivity other = start(UserDetailActivity.class);
        waitFor(() -> texts(other).contains("寿光蔬菜加工厂"));
        click(other, R.id.tv_factory_more);
        FactoryDetailActivity theirs = next(FactoryDetailActivity.class);
        waitFor(() -> texts(theirs).contains("净菜加工"));
    }

    /** 规则: 只有卖家能改自己的供应, 下架的不能再下架, 不能重复收藏, 删除的供应连同收藏一起没了, 到期的不再列出. */
    @Test
    public void supplyRulesRefuseOthersAndWrongStates() {
        login();
        String seller = token();
        SupplyApi.Supply pear = publish(seller, "20102", "18", "2.6", "河北省 石家庄市");
        login();
        String buyer = token();
        // A buyer trying to change the seller's supply status gets code 10006, not 0.
        assertEquals("10006", call("supply/setSupplyStatus", "token", buyer, "id", id(pear), "status", "0").get("code").getAsString());
        // A publish with price 0 and no is_taxes field gets code 10001.
        assertEquals("10001", call("supply/publishSupply", "token", buyer, "goodsid", "20102", "rule", "18", "count", "5",
                "unit", "吨", "price", "0", "address", "河北省", "validday", "7", "imgurl", "{\"imgurl1\":\"x\"}").get("code").getAsString());
        assertEquals("0", call("supply/collectSupply", "token", buyer, "oid", id(pear)).get("code").getAsString());
        // Collecting the same supply a second time gets 20032 instead of 0.
        assertEquals("20032", call("supply/collectSupply", "token", buyer, "oid", id(pear)).get("code").getAsString());

        assertEquals("0", call("supply/setSupplyStatus", "token", seller, "id", id(pear), "status", "0").get("code").getAsString());
        // Taking off a supply that is already off sale gets 20031.
        assertEquals("20031", call("supply/setSupplyStatus", "token", seller, "id", id(pear), "status", "0").get("code").getAsString());
        assertFalse(listed(buyer, pear));
        assertEquals("0", call("supply/setSupplyStatus", "token", seller, "id", id(pear), "status", "1").get("code").getAsString());
        assertTrue(listed(buyer, pear));
        synchronized (server.store()) {
            // endtime is in epoch seconds. One second in the past makes the supply expire, so it
            // drops out of the list while still on sale.
            pear.endtime = System.currentTimeMillis() / 1000 - 1;
        }
        assertFalse(listed(buyer, pear));
        assertEquals("0", call("supply/delSupply", "token", seller, "id", id(pear)).get("code").getAsString());
        // After deletion, a lookup by the same id gets 10002.
        assertEquals("10002", call("supply/getSupplyInfo", "token", buyer, "id", id(pear)).get("code").getAsString());
        // The buyer's collect entry is removed together with the supply.
        assertTrue(supplies().collects.values().stream().noneMatch(c -> c.supplyId == pear.id));
    }

    // ---- 帮手 ----

    private static SupplyApi supplies() {
        // The server's supply area; tests read its supplies and collects maps directly.
        return server.area(SupplyApi.class);
    }

    private static String token() {
        // The token of the user most recently logged in, or null if none is stored.
        return PrefUtils.getString(RuntimeEnvironment.getApplication(), "token", null);
    }

    private static String id(SupplyApi.Supply supply) {
        return String.valueOf(supply.id);
    }

    /** 用 token 的用户像 app 那样发布一条供应 (30 天, 20 吨, 一张图). */
    private static SupplyApi.Supply publish(String token, String goodsid, String rule, String price, String address) {
        // Count 20, unit 吨, is_taxes 0 and 30-day validity are fixed, and the single image is a
        // URL under the server's files path.
        JsonObject reply = call("supply/publishSupply", "token", token, "goodsid", goodsid, "rule", rule, "count", "20",
                "unit", "吨", "price", price, "address", address, "is_taxes", "0", "validday", "30",
                "imgurl", "{\"imgurl1\":\"" + server.baseUrl() + "files/none.jpg\"}");
        // The full reply is the failure message, so an unexpected code shows the server's whole
        // answer.
        assertEquals(reply.toString(), "0", reply.get("code").getAsString());
        synchronized (server.store()) {
            // The reply's data field is the new supply's id, which keys the supplies map.
            return supplies().supplies.get(reply.get("data").getAsInt());
        }
    }

    private static SupplyApi.Supply newest(User user) {
        synchronized (server.store()) {
            SupplyApi.Supply found = null;
            // Keeps the last match in the map's iteration order and returns null when the user has
            // no supply.
            for (SupplyApi.Supply s : supplies().supplies.values()) {
                if (s.uid == user.uid) {
                    found = s;
                }
            }
            return found;
        }
    }

    /** 供应大厅 (没有筛选条件) 的第一页里有没有它. */
    private static boolean listed(String token, SupplyApi.Supply supply) {
        // With pagecount 100 and no filters, a supply beyond the first 100 rows would count as not
        // listed.
        for (com.google.gson.JsonElement row : call("supply/getSupplyList", "token", token, "pagecount", "100").getAsJsonArray("data")) {
            if (row.getAsJsonObject().get("id").getAsString().equals(id(supply))) {
                return true;
            }
        }
        return false;
    }

    /** 在打开的品类页里依次点三级品类, 把结果一级级交回 caller. */
    private void pickCategory(Activity caller, int first, int second, int third) {
        // Each level opens the next one, and the results are handed back innermost first so that
        // every caller receives its child's choice.
        ChooseProductActivity c1 = next(ChooseProductActivity.class);
        pick(c1, R.id.gv_product_choose, first);
        ChooseProduct2Activity c2 = next(ChooseProduct2Activity.class);
        pick(c2, R.id.gv_type2, second);
        ChooseProduct3Activity c3 = next(ChooseProduct3Activity.class);
        pick(c3, R.id.gv_type3, third);
        giveBack(c3, c2);
        giveBack(c2, c1);
        giveBack(c1, caller);
    }

    /** 点格子的最后一格 ("添加图片"). */
    private static void clickLast(Activity activity, int id) {
        AbsListView grid = (AbsListView) activity.findViewById(id);
        // The last cell is the add-picture cell, and its index is passed as both position and id.
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last);
        idle();
    }

    /** 点最新对话框里写着 label 的一项; expected 不为 null 时等这句提示. */
    private static void choose(String label, String expected) {
        // Resetting before the click means only toasts raised by this choice can match expected.
        ShadowToast.reset();
        clickText(ShadowDialog.getLatestDialog(), label);
        if (expected != null) {
            waitFor(() -> ShadowToast.showedToast(expected));
        }
    }

    /** 等列表里出现含 text 的一行, 点它. */
    private static void clickRow(Activity activity, int id, String text) {
        ListView list = ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
        // A one-element array lets the lambda record the found position, since a lambda cannot
        // assign a local variable.
        int[] position = {-1};
        waitFor(() -> (position[0] = rowOf(list, text)) >= 0);
        list.performItemClick(list.getAdapter().getView(position[0], null, list), position[0], position[0]);
        idle();
    }

    /** 我的供应当前页签里等出现含 text 的一行, 点它的按钮 button. */
    private static void openRow(MySupplyProductActivity product, String text, int button) {
        ListView list = ((PullToRefreshListView) product.findViewById(R.id.fl_my_supply).findViewById(R.id.listview))
                .getRefreshableView();
        int[] position = {-1};
        waitFor(() -> (position[0] = rowOf(list, text)) >= 0);
        list.getAdapter().getView(position[0], null, list).findViewById(button).performClick();
        idle();
    }

    private static int rowOf(ListView list, String text) {
        Adapter adapter = list.getAdapter();
        // The null check on the adapter covers a list that has no adapter yet, which yields -1.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Positions whose item is null are skipped, and each row's view is built fresh to
            // search its texts.
            if (adapter.getItem(i) != null && find(adapter.getView(i, null, list), text) != null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads a private field by reflection, used above to reach the page's second history adapter.
     */
    private static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, such as a missing field name, is rethrown unchecked so the
            // test fails at once.
            throw new IllegalStateException(e);
        }
    }
}
