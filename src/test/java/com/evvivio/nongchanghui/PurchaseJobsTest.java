/*
 * Covers the purchase side: publishing purchases, browsing and searching them, offering prices,
 * and managing one's own purchases, driving the screens under Robolectric. State is seeded and
 * checked through server.store() and its PurchaseApi area. Data of other users is set up either
 * directly in that area with the store's lock held, or through call(), which sends a server path
 * with a token issued for the user. Lists are inspected through their adapter items with row(),
 * whose positions include headers so they can go straight to getView or performItemClick. Toast
 * checks use either the base class's toast(screen, id) or toastAfter, for actions that pass
 * through a dialog first.
 */
package com.evvivio.nongchanghui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivio.nongchanghui.activity.ChooseProduct2Activity;
import com.evvivio.nongchanghui.activity.ChooseProduct3Activity;
import com.evvivio.nongchanghui.activity.ChooseProductActivity;
import com.evvivio.nongchanghui.activity.CountryNameActivity;
import com.evvivio.nongchanghui.activity.MainPageActivity;
import com.evvivio.nongchanghui.activity.MakePriceOfferActivity;
import com.evvivio.nongchanghui.activity.MyOfferActivity;
import com.evvivio.nongchanghui.activity.MyPriceActivity;
import com.evvivio.nongchanghui.activity.SystemDetailActivity;
import com.evvivio.nongchanghui.activity.MyPurchaseActivity;
import com.evvivio.nongchanghui.activity.MyPurchaseAllActivity;
import com.evvivio.nongchanghui.activity.MyPurchaseDetailActivity;
import com.evvivio.nongchanghui.activity.PostOfferActivity;
import com.evvivio.nongchanghui.activity.PostOfferSuccessActivity;
import com.evvivio.nongchanghui.activity.PostPurchaseActivity;
import com.evvivio.nongchanghui.activity.PostPurchStandardActivity;
import com.evvivio.nongchanghui.activity.postSuccessActivity;
import com.evvivio.nongchanghui.activity.PurchaseActivity;
import com.evvivio.nongchanghui.activity.PurchaseDetailActivity;
import com.evvivio.nongchanghui.activity.PurchaseHallActivity;
import com.evvivio.nongchanghui.activity.SaleSearchActivity;
import com.evvivio.nongchanghui.activity.ThirdCategoryActivity;
import com.evvivio.nongchanghui.bean.MyPurchaseResponse;
import com.evvivio.nongchanghui.bean.OfferingFragmentBean;
import com.evvivio.nongchanghui.bean.PurchasingBean;
import com.evvivio.nongchanghui.bean.SaleHistoryResponse;
import com.evvivio.nongchanghui.bean.SaleListResponse;
import com.evvivio.nongchanghui.huanxin.ui.ChatActivity;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.Predicate;

import standin.server.PurchaseApi;
import standin.server.User;

/**
 * 求购和报价: 一个用户发布的采购, 别的用户浏览、搜索、收藏和报价.
 */
public class PurchaseJobsTest extends AppTestBase {

    /**
     * Shorthand for the purchase area. Every caller in this file touches its data only while
     * holding the store's lock.
     */
    private PurchaseApi api() {
        return server.area(PurchaseApi.class);
    }

    /** 别人发布的采购出现在卖货页的列表和采购大厅里, 详情能打开, 收藏能切换. */
    @Test
    public void browsePurchases() {
        User buyer = user("采购商");
        PurchaseApi.Purchase p = post(buyer, "20101", "14,18", "12.5");
        PurchaseApi.Purchase cabbage = post(buyer, "10101", "1", "2");
        // Both purchases belong to another user; logging in afterwards makes the browsing happen
        // as someone else.
        User me = login();

        MainPageActivity main = start(MainPageActivity.class);
        click(main, R.id.tv_tab_sale);
        // The sale tab's fragment is found by its tag once the tab is clicked.
        View sale = main.getSupportFragmentManager().findFragmentByTag("sale").getView();
        ListView list = ((PullToRefreshListView) sale.findViewById(R.id.listview)).getRefreshableView();
        ViewPager banner = (ViewPager) sale.findViewById(R.id.vp);
        // Waits both for the seeded purchase to appear in the list and for the banner to have two
        // pages.
        waitFor(() -> row(list, o -> ((SaleListResponse.DataBean) o).id == p.id) >= 0
                && banner.getAdapter() != null && banner.getAdapter().getCount() == 2);

        sale.findViewById(R.id.rl_purchase_hall).performClick();
        PurchaseHallActivity hall = next(PurchaseHallActivity.class);
        ListView hallList = ((PullToRefreshListView) hall.findViewById(R.id.lv_supply_hall)).getRefreshableView();
        Predicate<Object> mine = o -> ((SaleListResponse.DataBean) o).id == p.id;
        Predicate<Object> isCabbage = o -> ((SaleListResponse.DataBean) o).id == cabbage.id;
        // Without a category filter, the hall lists both purchases.
        waitFor(() -> row(hallList, mine) >= 0 && row(hallList, isCabbage) >= 0);
        click(hall, R.id.ll_all_category);
        // The category chooser is a popup window, reached as the application's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView first = (ListView) popup.findViewById(R.id.first_category);
        ListView second = (ListView) popup.findViewById(R.id.second_category);
        waitFor(() -> first.getAdapter() != null && first.getAdapter().getCount() > 2);
        first.getAdapter().getView(2, null, first).performClick();
        // The second-level click skips past header views. The third-level screen's choice is then
        // handed back to the hall.
        second.getAdapter().getView(second.getHeaderViewsCount(), null, second).performClick();
        ThirdCategoryActivity third = next(ThirdCategoryActivity.class);
        ListView kinds = (ListView) third.findViewById(R.id.listview);
        kinds.getAdapter().getView(1, null, kinds).performClick();
        giveBack(third, hall);
        assertEquals("苹果", text(hall, R.id.iv_categoryName));
        // After choosing 苹果, the hall keeps the apple purchase and drops the other one.
        waitFor(() -> row(hallList, mine) >= 0 && row(hallList, isCabbage) < 0);
        hallList.performItemClick(null, row(hallList, mine), 0);

        PurchaseDetailActivity detail = next(PurchaseDetailActivity.class);
        // The detail shows the buyer's nickname once loaded, together with the goods name and spec
        // text.
        waitFor(() -> texts(detail).contains("采购商"));
        assertTrue(texts(detail), texts(detail).contains("苹果 | ") && texts(detail).contains("果径:65-75mm 等级:一级"));

        // Share is an entry in the quick-service dialog. toastAfter clears old toasts, runs both
        // clicks and returns the toast they raise.
        assertEquals("分享成功", toastAfter(() -> {
            click(detail, R.id.rl_quick_service);
            clickText(ShadowDialog.getLatestDialog(), "分享");
        }));
        click(detail, R.id.bt_talk);
        // The talk button starts the chat with the buyer's uid as userId, so the intent is read
        // from the application's queue of started activities.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName() + " " + buyer.uid,
                chat.getComponent().getClassName() + " " + chat.getStringExtra("userId"));

        // Collecting and uncollecting both go through the same dialog, whose entry reads 收藏 or
        // 取消收藏 by current state. The server record appears and then disappears.
        click(detail, R.id.rl_quick_service);
        assertEquals("收藏成功", toastAfter(() -> clickText(ShadowDialog.getLatestDialog(), "收藏")));
        synchronized (server.store()) {
            assertNotNull(api().collectOf(me, p.id));
        }
        click(detail, R.id.rl_quick_service);
        assertEquals("取消收藏", toastAfter(() -> clickText(ShadowDialog.getLatestDialog(), "取消收藏")));
        synchronized (server.store()) {
            assertNull(api().collectOf(me, p.id));
        }
    }

    /** 按词搜到采购, 词进了搜索历史和热门搜索, 清空后历史为空. */
    @Test
    public void searchPurchases() {
        PurchaseApi.Purchase p = post(user("果品站"), "20102", "13", "3");
        User me = login();
        SaleSearchActivity search = start(SaleSearchActivity.class);
        type(search, R.id.et_buy, "梨");
        // Searching opens the hall filtered by the typed term.
        click(search, R.id.iv_sale_search);

        PurchaseHallActivity hall = next(PurchaseHallActivity.class);
        ListView list = ((PullToRefreshListView) hall.findViewById(R.id.lv_supply_hall)).getRefreshableView();
        waitFor(() -> row(list, o -> ((SaleListResponse.DataBean) o).id == p.id) >= 0);
        // No listed row has a goods name other than 梨, so row() finds nothing and returns -1.
        assertEquals(-1, row(list, o -> !((SaleListResponse.DataBean) o).goodsname.equals("梨")));

        // A second search screen shows the stored history and the hot-word layout, both holding
        // the term.
        SaleSearchActivity again = start(SaleSearchActivity.class);
        ListView history = (ListView) again.findViewById(R.id.lv_sale_history_search);
        ViewGroup hot = (ViewGroup) again.findViewById(R.id.flowlayout);
        waitFor(() -> history.getCount() == 1 && hot.getChildCount() > 0);
        assertEquals("梨", ((SaleHistoryResponse.DataBean) history.getItemAtPosition(0)).getContent());
        assertNotNull(find(hot, "梨"));
        // Clearing empties the visible history, and the user's search log on the server.
        assertEquals("清除成功", toast(again, R.id.bt_clear_search));
        assertEquals(0, history.getCount());
        synchronized (server.store()) {
            assertTrue(api().searchLog(me).isEmpty());
        }
    }

    /** 选品类、规格、数量 (单位开关一次换成公斤) 和产地发布采购; 空着的必填项给出提示; 发布后到成功页. */
    @Test
    public void postPurchase() {
        User me = login();
        // saveRegions stores the regions that the origin picker lists.
        saveRegions();
        PostPurchaseActivity post = start(PostPurchaseActivity.class);
        // Missing fields are reported in a fixed order: name, spec, count, origin. Each step below
        // fills one field and expects the next prompt.
        assertEquals("请选择商品名称", toast(post, R.id.bt_sure_post));

        click(post, R.id.rl_product_name);
        ChooseProductActivity top = next(ChooseProductActivity.class);
        GridView grid = (GridView) top.findViewById(R.id.gv_product_choose);
        waitFor(() -> grid.getAdapter() != null);
        // Top grid item 1, then the first item on both lower levels, gives 水果 仁果类 苹果 once results
        // are handed back innermost first.
        grid.performItemClick(null, 1, 1);
        ChooseProduct2Activity second = next(ChooseProduct2Activity.class);
        ((GridView) second.findViewById(R.id.gv_type2)).performItemClick(null, 0, 0);
        ChooseProduct3Activity third = next(ChooseProduct3Activity.class);
        ((GridView) third.findViewById(R.id.gv_type3)).performItemClick(null, 0, 0);
        giveBack(third, second);
        giveBack(second, top);
        giveBack(top, post);
        assertEquals("水果 仁果类 苹果", text(post, R.id.tv_back_productname));
        assertEquals("请选择商品规格", toast(post, R.id.bt_sure_post));

        click(post, R.id.rl_standard_demand);
        PostPurchStandardActivity standard = next(PostPurchStandardActivity.class);
        ListView groups = (ListView) standard.findViewById(R.id.lv_listview);
        waitFor(() -> groups.getAdapter() != null);
        // Confirming specs without choosing the required 果径 group is refused.
        assertEquals("果径是必选项", toast(standard, R.id.tv_right_text));
        // The third item of the first group is 75-85mm, which the main form shows with a leading
        // space.
        pick(groups, 0, 2);
        click(standard, R.id.tv_right_text);
        giveBack(standard, post);
        assertEquals(" 75-85mm", text(post, R.id.tv_standard_demand));
        assertEquals("采购数量不能为空", toast(post, R.id.bt_sure_post));

        type(post, R.id.et_purchase_count, "8");
        click(post, R.id.ib_units_cherk); // 一次就换成公斤
        assertEquals("元/公斤", text(post, R.id.tv_units));
        assertEquals("请选择优先产地", toast(post, R.id.bt_sure_post));
        click(post, R.id.rl_priority_area);
        CountryNameActivity area = next(CountryNameActivity.class);
        ((ListView) area.findViewById(R.id.lv_country_name)).performItemClick(null, 1, 1);
        giveBack(area, post);
        // rl_fifteen_day sets the validity that is stored as validday 15.
        click(post, R.id.rl_fifteen_day);
        click(post, R.id.bt_sure_post);

        postSuccessActivity done = next(postSuccessActivity.class);
        assertTrue(texts(done), texts(done).contains("发布成功"));
        synchronized (server.store()) {
            // Takes the first purchase owned by this user. The joined fields are goods id, name,
            // rule, count, unit, origin and validity.
            PurchaseApi.Purchase p = api().purchases.values().stream().filter(x -> x.uid == me.uid).findFirst().get();
            assertEquals("20101 苹果 果径:75-85mm 8 公斤 北京市 15", p.goodsid + " " + p.goodsname + " " + p.rule
                    + " " + p.count + " " + p.unit + " " + p.address + " " + p.validday);
        }
    }

    /** 我的采购列出它 (新报价数在首页角标上); 结束后它移到已结束; 审核未通过的可以删除或改了重发. */
    @Test
    public void myPurchases() throws IOException {
        User me = login();
        // This user gets three purchases, and two are rejected on the server with reasons, so they
        // show in review as 未通过.
        PurchaseApi.Purchase open = post(me, "10201", "2", "20");
        PurchaseApi.Purchase refused = post(me, "30101", "22", "5");
        PurchaseApi.Purchase fixable = post(me, "30102", "23", "7");
        synchronized (server.store()) {
            api().reject(server.store(), refused.id, "信息不完整");
            api().reject(server.store(), fixable.id, "数量有误");
        }
        User seller = user("薯业公司");
        // The seller publishes a supply of the same goods first, which offering requires, and then
        // offers 1.1 on the open purchase.
        call("supply/publishSupply", seller, "goodsid", "10201", "rule", "0", "count", "50", "price", "1",
                "unit", "吨", "address", "河南省 郑州市", "validday", "7", "imgurl", "{\"imgurl1\":\"http://img/p.jpg\"}");
        call("price/publishPrice", seller, "purchaseid", "" + open.id, "price", "1.1", "count", "20",
                "is_taxes", "0", "imgurl", "{\"imgurl1\":\"http://img/p2.jpg\"}");

        MainPageActivity main = start(MainPageActivity.class);
        View buy = main.getSupportFragmentManager().findFragmentByTag("buy").getView();
        // The one new offer shows as badge 1 on the buy tab, and again in the purchase menu.
        waitFor(() -> "1".equals(((TextView) buy.findViewById(R.id.tv_number)).getText().toString()));
        buy.findViewById(R.id.rl_my_purchase).performClick();
        MyPurchaseActivity menu = next(MyPurchaseActivity.class);
        assertEquals("1", text(menu, R.id.tv_number));
        click(menu, R.id.rl_my_post_purchase);
        MyPurchaseAllActivity mine = next(MyPurchaseAllActivity.class);
        Predicate<Object> isOpen = o -> ((PurchasingBean.DataBean) o).purchaseid.equals("" + open.id);
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.lv_purchsing)).getRefreshableView();
        waitFor(() -> row(list, isOpen) >= 0);
        // send() clicks the row's send button, which opens that purchase's offers view.
        send(list, row(list, isOpen));

        PurchaseActivity purchase = next(PurchaseActivity.class);
        ListView prices = ((PullToRefreshListView) purchase.findViewById(R.id.lv_supply_hall)).getRefreshableView();
        // Waits for the purchase's goods name and for at least one offer row beyond the headers.
        waitFor(() -> texts(purchase).contains("土豆") && prices.getAdapter().getCount() > prices.getHeaderViewsCount());
        assertEquals("1.1", ((MyPurchaseResponse.DataBean.PriceInfoBean) prices.getItemAtPosition(prices.getHeaderViewsCount())).getPrice());
        // Ending after confirming leads to the detail screen and drops the purchase from the open
        // list.
        click(purchase, R.id.bt_done);
        clickText(ShadowDialog.getLatestDialog(), "确定");
        next(MyPurchaseDetailActivity.class);
        waitFor(() -> row(list, isOpen) < 0);
        // The ended tab reuses the same list view id, so the list is looked up again.
        click(mine, R.id.rl_purchased_end);
        ListView ended = ((PullToRefreshListView) mine.findViewById(R.id.lv_purchsing)).getRefreshableView();
        waitFor(() -> row(ended, isOpen) >= 0);
        View row = ended.getAdapter().getView(row(ended, isOpen), null, ended);
        assertEquals("已结束", ((TextView) row.findViewById(R.id.iv_end)).getText().toString());

        // The review tab lists the rejected purchases.
        click(mine, R.id.rl_purchasing);
        ListView review = ((PullToRefreshListView) mine.findViewById(R.id.lv_purchsing)).getRefreshableView();
        Predicate<Object> isRefused = o -> ((PurchasingBean.DataBean) o).purchaseid.equals("" + refused.id);
        waitFor(() -> row(review, isRefused) >= 0);
        send(review, row(review, isRefused));
        MyPurchaseDetailActivity detail = next(MyPurchaseDetailActivity.class);
        waitFor(() -> texts(detail).contains("未通过"));
        // Deleting one refused purchase removes it from the list and the server, while the other
        // refused one stays.
        assertEquals("删除成功", toast(detail, R.id.bt_delect));
        Predicate<Object> isFixable = o -> ((PurchasingBean.DataBean) o).purchaseid.equals("" + fixable.id);
        waitFor(() -> row(review, isRefused) < 0 && row(review, isFixable) >= 0);
        synchronized (server.store()) {
            assertNull(api().purchases.get(refused.id));
        }

        send(review, row(review, isFixable));
        MyPurchaseDetailActivity toFix = next(MyPurchaseDetailActivity.class);
        waitFor(() -> texts(toFix).contains("未通过"));
        // Editing opens the post form prefilled with the stored count 7. Raising it to 9 and
        // posting again updates the same record, after which status() reads 1.
        click(toFix, R.id.bt_go_edit);
        PostPurchaseActivity edit = next(PostPurchaseActivity.class);
        waitFor(() -> text(edit, R.id.et_purchase_count).equals("7"));
        type(edit, R.id.et_purchase_count, "9");
        click(edit, R.id.bt_sure_post);
        next(postSuccessActivity.class);
        synchronized (server.store()) {
            assertEquals("1 9 玉米", fixable.status() + " " + fixable.count + " " + fixable.goodsname);
        }
    }

    /** 另一个用户报价; 它出现在他的报价里和采购人看的报价详情里; 改价后跟着变. */
    @Test
    public void offerPrice() throws IOException {
        User buyer = user("蛋品收购站");
        PurchaseApi.Purchase p = post(buyer, "40201", "32", "100");
        User me = login();
        // The offering user needs a published supply of the same goods before an offer is allowed.
        call("supply/publishSupply", me, "goodsid", "40201", "rule", "0", "count", "80", "price", "6",
                "unit", "吨", "address", "河南省 郑州市", "validday", "30", "imgurl", "{\"imgurl1\":\"http://img/egg.jpg\"}");
        start(MainPageActivity.class);
        // The detail reads the purchase id from the purchaseid preference, not from its intent.
        PrefUtils.setInt(RuntimeEnvironment.getApplication(), "purchaseid", p.id);
        PurchaseDetailActivity detail = start(PurchaseDetailActivity.class);
        waitFor(() -> texts(detail).contains("蛋品收购站"));
        click(detail, R.id.bt_go_offer);

        PostOfferActivity offer = next(PostOfferActivity.class);
        type(offer, R.id.et_offer_money, "6.5");
        type(offer, R.id.et_offer_count, "50");
        // Price and count alone are not enough: a photo is also required.
        assertEquals("请上传图片", toast(offer, R.id.bt_sure_post));
        addPhoto(offer, (GridView) offer.findViewById(R.id.gridview));
        click(offer, R.id.bt_sure_post);
        PostOfferSuccessActivity done = next(PostOfferSuccessActivity.class);
        synchronized (server.store()) {
            // The buyer's first message announces the new offer.
            assertEquals("您收到一条新报价", server.store().messages(buyer).get(0).title);
            // 含税开关开着 (默认), 报价就含税
            assertEquals("1", api().offersOf(p.id).get(0).isTaxes);
        }
        click(done, R.id.bt_see_offer);

        MyOfferActivity offers = next(MyOfferActivity.class);
        ListView list = ((PullToRefreshListView) offers.findViewById(R.id.listview)).getRefreshableView();
        Predicate<Object> mine = o -> ((OfferingFragmentBean.DataBean) o).purchaseid.equals("" + p.id);
        waitFor(() -> row(list, mine) >= 0);
        // The row's offer button opens the edit screen prefilled with the earlier 6.5.
        list.getAdapter().getView(row(list, mine), null, list).findViewById(R.id.bt_sale_go_offer).performClick();
        MakePriceOfferActivity edit = next(MakePriceOfferActivity.class);
        assertEquals("6.5", text(edit, R.id.et_offer_money));
        type(edit, R.id.et_offer_money, "6.8");
        assertEquals("修改报价成功", toast(edit, R.id.bt_sure_post));

        // As the buyer, the purchase's offers view lists exactly one offer, which opens showing
        // the new price 6.8.
        login(buyer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class);
        PurchaseActivity purchase = start(PurchaseActivity.class, intent.putExtra("purchaseid", "" + p.id));
        ListView prices = ((PullToRefreshListView) purchase.findViewById(R.id.lv_supply_hall)).getRefreshableView();
        waitFor(() -> prices.getCount() - prices.getHeaderViewsCount() - prices.getFooterViewsCount() == 1);
        prices.performItemClick(null, prices.getHeaderViewsCount(), 0);
        MyPriceActivity price = next(MyPriceActivity.class);
        waitFor(() -> texts(price).contains(me.nickname));
        assertTrue(texts(price), texts(price).contains("6.8 | "));

        // 采购人从报价消息打开同一条报价
        int note;
        synchronized (server.store()) {
            // The detail below must show 报价已修改, so at this point message 0 is the one the price
            // change left.
            note = server.store().messages(buyer).get(0).id;
        }
        intent = new Intent(RuntimeEnvironment.getApplication(), SystemDetailActivity.class);
        SystemDetailActivity message = start(SystemDetailActivity.class, intent.putExtra("id", note));
        waitFor(() -> texts(message).contains("报价已修改"));
        // Tapping the message body opens the same offer's price view.
        click(message, R.id.rl_bg);
        MyPriceActivity pushed = next(MyPriceActivity.class);
        waitFor(() -> texts(pushed).contains("6.8 | "));
    }

    /** 报价的前提: 不能对自己的采购报价, 没发布过该品类供应的要先发布, 结束了的采购不能报价, 报价不能空. */
    @Test
    public void offerRules() throws IOException {
        User buyer = login();
        PurchaseApi.Purchase p = post(buyer, "10301", "1", "9");
        PrefUtils.setInt(RuntimeEnvironment.getApplication(), "purchaseid", p.id);
        PurchaseDetailActivity own = start(PurchaseDetailActivity.class);
        waitFor(() -> texts(own).contains("番茄"));
        // The owner's own purchase is refused locally with a toast.
        assertEquals("您不能对自己发布的产品进行报价", toast(own, R.id.bt_go_offer));

        User seller = login();
        // The purchaseid preference set earlier still points at the same purchase for the new
        // user.
        PurchaseDetailActivity detail = start(PurchaseDetailActivity.class);
        waitFor(() -> texts(detail).contains("番茄"));
        click(detail, R.id.bt_go_offer);
        // A seller with no supply in this category gets a dialog asking them to publish first.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发布产品才能报价"));

        // Once a supply is published, the offer form opens, and an empty price is refused there.
        call("supply/publishSupply", seller, "goodsid", "103", "rule", "0", "count", "5", "price", "2",
                "unit", "吨", "address", "山东省 寿光市", "validday", "7", "imgurl", "{\"imgurl1\":\"http://img/t.jpg\"}");
        PurchaseDetailActivity again = start(PurchaseDetailActivity.class);
        waitFor(() -> texts(again).contains("番茄"));
        click(again, R.id.bt_go_offer);
        PostOfferActivity offer = next(PostOfferActivity.class);
        assertEquals("报价不能为空", toast(offer, R.id.bt_sure_post));

        // Ending the purchase through the server path makes the detail show 已下架 and disables the
        // offer button.
        call("purchase/overPurchase", buyer, "purchaseid", "" + p.id);
        PurchaseDetailActivity ended = start(PurchaseDetailActivity.class);
        waitFor(() -> texts(ended).contains("已下架"));
        assertFalse(ended.findViewById(R.id.bt_go_offer).isEnabled());
    }

    // ---- helpers ----

    /** 服务器上一个资料完整的用户 (不登录) */
    private static User user(String nickname) {
        synchronized (server.store()) {
            // The password 123456 matches the one the other helpers log in with, and "1" is added
            // to the followed goods.
            User user = server.store().addUser(newPhone(), "123456");
            user.nickname = nickname;
            user.followGoods.add("1");
            return user;
        }
    }

    private PurchaseApi.Purchase post(User buyer, String goodsid, String rules, String count) {
        synchronized (server.store()) {
            // Publishes with unit 吨, origin 山东省 and 7 days; rules is passed on unchanged.
            return api().publish(server.store(), buyer, goodsid, rules, count, "吨", "山东省", 7);
        }
    }

    /** 列表里第一个符合的数据行的位置 (含表头), 没有时为 -1 */
    private static int row(ListView list, Predicate<Object> match) {
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Null items are skipped, so a position whose item is missing never matches.
            if (item != null && match.test(item)) {
                return i;
            }
        }
        return -1;
    }

    /** 点 "我的采购" 列表第 position 行的查看按钮 */
    private static void send(ListView list, int position) {
        // Builds a fresh row view from the adapter, so position must already include headers, as
        // row() returns them.
        list.getAdapter().getView(position, null, list).findViewById(R.id.send).performClick();
        idle();
    }

    /** 在图片格子里点 "添加", 拍一张照片 */
    private static void addPhoto(Activity activity, GridView grid) {
        // The add cell is the last grid position. The first chooser entry starts an intent for
        // result, which is taken as the camera request.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // An 8×8 bitmap comes back in the data extra as if it had been taken, and idle() lets the
        // screen handle it.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        idle();
    }

    /** 以用户身份直接调一个接口 (为测试准备别的区域的数据), 答的 code 要是 "0" */
    private static void call(String path, User user, String... params) {
        // The token goes first: with four params the form has six entries, the name token, the
        // freshly issued token, then the four params in order.
        String[] form = new String[params.length + 2];
        form[0] = "token";
        synchronized (server.store()) {
            form[1] = server.store().issueToken(user);
        }
        System.arraycopy(params, 0, form, 2, params.length);
        String reply = call(path, form).toString();
        // A reply without code 0 fails the test, with the reply as the message.
        assertTrue(reply, reply.contains("\"code\":\"0\""));
    }

    /** 在规格页第 group 组的格子里点第 item 项 */
    private static void pick(ListView groups, int group, int item) {
        // Each group row holds its own grid, and the item click goes to that grid.
        View row = groups.getAdapter().getView(group, null, groups);
        GridView grid = (GridView) row.findViewById(R.id.gridView);
        grid.performItemClick(null, item, item);
    }

    /** 做一个动作, 等它引起的提示 */
    private static String toastAfter(Runnable action) {
        // Resetting first means the wait below sees only a toast the action raises. Unlike
        // toast(), this helper leaves the toast in place afterwards.
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
