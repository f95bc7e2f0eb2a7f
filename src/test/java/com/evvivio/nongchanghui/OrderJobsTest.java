/*
 * Drives the order, address, region-picker and entrust screens under Robolectric while seeding and
 * checking state through server.store() and its API areas. Each test seeds users, addresses,
 * offers or entrusts directly in that state while holding the store's lock. It then steps through
 * screens by clicking views, taking the next started activity and handing results back up picker
 * chains by hand. Finally it checks both what the screens draw and what the server recorded. List
 * contents are compared as strings built by rows(), so header and footer views never count, and
 * toast() consumes each toast so every check sees only the one its own action raised.
 */
package com.evvivio.nongchanghui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivio.nongchanghui.activity.AddNewAddressActivity;
import com.evvivio.nongchanghui.activity.CityNameActivity;
import com.evvivio.nongchanghui.activity.CityNameActivity3;
import com.evvivio.nongchanghui.activity.CountryAndCityNameActivity;
import com.evvivio.nongchanghui.activity.CountryNameActivity;
import com.evvivio.nongchanghui.activity.CountrySelect2Activity;
import com.evvivio.nongchanghui.activity.CountrySelect3Activity;
import com.evvivio.nongchanghui.activity.CountrySelectActivity;
import com.evvivio.nongchanghui.activity.EditAddressActivity;
import com.evvivio.nongchanghui.activity.EntrustFinanceActivity;
import com.evvivio.nongchanghui.activity.EntrustLogisticsActivity;
import com.evvivio.nongchanghui.activity.FinanceCommitActivity;
import com.evvivio.nongchanghui.activity.FinanceServiceActivity;
import com.evvivio.nongchanghui.activity.LoginActivity;
import com.evvivio.nongchanghui.activity.LogisticsCommitActivity;
import com.evvivio.nongchanghui.activity.LogisticsServerActivity;
import com.evvivio.nongchanghui.activity.MyEntrustActivity;
import com.evvivio.nongchanghui.activity.MyLocationActivity;
import com.evvivio.nongchanghui.activity.MyPurchaseOrderActivity;
import com.evvivio.nongchanghui.activity.MyReceiptAddressActivity;
import com.evvivio.nongchanghui.activity.MySupplyOrderActivity;
import com.evvivio.nongchanghui.activity.PublishIndentActivity;
import com.evvivio.nongchanghui.activity.PublishIndentSuccessActivity;
import com.evvivio.nongchanghui.activity.PurchaseActivity;
import com.evvivio.nongchanghui.activity.PurchaseOrderDetailActivity;
import com.evvivio.nongchanghui.activity.TradeCofirmationActivity;
import com.evvivio.nongchanghui.bean.CountryNameBean;
import com.evvivio.nongchanghui.huanxin.ui.ChatActivity;
import com.evvivio.nongchanghui.bean.IndentBean;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.Database;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.view.calendar.CalendarView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.server.OrderApi;
import standin.server.PurchaseApi;
import standin.server.ServiceApi;
import standin.server.User;

/**
 * 订单, 收货地址, 地区选择, 物流和金融委托.
 */
public class OrderJobsTest extends AppTestBase {

    /** 添加两个地址, 把第二个设为默认, 编辑一个, 删除一个; 聊天里选一个地址发出. */
    @Test
    public void addressesAddDefaultEditDelete() {
        // The address pickers used by addAddress list the regions that the login screen saves, so
        // this test logs in through that screen rather than with plain login().
        User user = loginOnScreen();
        MyReceiptAddressActivity list = start(MyReceiptAddressActivity.class);
        addAddress(list, "张三", "13912345678", "山东省", "潍坊市", "寿光市", "菜市路1号");
        addAddress(list, "李四", "13812345678", "河南省", "郑州市", "中牟县", "西街2号");
        // Both addresses were saved from another screen, so the list has to be paused and resumed
        // before it shows them.
        resume(list);
        ListView lv = list.findViewById(R.id.lv_address);
        waitFor(() -> rows(lv).size() == 2);
        // The first address added becomes the default. Phones are drawn grouped 3-4-4, so
        // 13912345678 shows as 139 1234 5678. Province, city, county and street run together
        // without spaces.
        assertEquals("[张三 | 139 1234 5678 | 山东省潍坊市寿光市菜市路1号 | 默认收货地址 | 编辑 | 删除, "
                + "李四 | 138 1234 5678 | 河南省郑州市中牟县西街2号 | 设为默认 | 编辑 | 删除]", rows(lv).toString());

        // Making the second row the default must also demote the first, and the next two checks
        // cover both sides.
        clickInRow(lv, 1, R.id.ll_set_default_address);
        waitFor(() -> rows(lv).get(1).contains("默认收货地址"));
        assertTrue(rows(lv).get(0).contains("设为默认"));

        clickInRow(lv, 0, R.id.ll_address_edit);
        // The edit screen arrives with the phone already filled in, in its grouped form.
        EditAddressActivity edit = next(EditAddressActivity.class);
        assertEquals("139 1234 5678", text(edit, R.id.et_edit_phone));
        type(edit, R.id.et_edit_name, "张三丰");
        click(edit, R.id.tv_right_text);
        assertEquals("修改地址成功", toast());
        // The edit screen has finished; resuming the list makes it fetch the renamed entry.
        resume(list);
        waitFor(() -> rows(lv).get(0).startsWith("张三丰 |"));

        // Deleting asks for confirmation through a dialog. The row that remains was the default
        // one, and the server copy below confirms that it is still checked.
        clickInRow(lv, 0, R.id.ll_delete_address);
        clickText(ShadowDialog.getLatestDialog(), "确认");
        waitFor(() -> rows(lv).size() == 1);
        assertTrue(rows(lv).get(0).startsWith("李四 |"));
        synchronized (server.store()) {
            List<OrderApi.Address> left = server.area(OrderApi.class).addresses(user);
            assertEquals(1, left.size());
            assertTrue(left.get(0).checked);
        }

        // The chat's address button opens the location picker, whose list should hold only the one
        // remaining address.
        ChatActivity chat = start(ChatActivity.class, new Intent(app(), ChatActivity.class).putExtra("userId", "1"));
        click(chat, R.id.bt_chat_address);
        MyLocationActivity pick = next(MyLocationActivity.class);
        ListView choices = pick.findViewById(R.id.lv_address);
        waitFor(() -> choices.getAdapter().getCount() == 1);
        clickItem(choices, 0);
        // The picker's result intent is handed to the chat by hand, the way the system would
        // deliver it to onActivityResult.
        shadowOf(chat).receiveResult(pick.getIntent(), Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        idle();
        // The address message puts name and grouped phone on one line, and the region and street,
        // separated by spaces, on the next.
        assertTrue(texts(chat).contains("收货地址\n李四 138 1234 5678\n河南省 郑州市 中牟县 西街2号"));
    }

    /** 收货地址的规则: 收货人和手机号不能为空或写错, 新建时本机挡下, 编辑时服务器拒绝; 别人的地址改不了. */
    @Test
    public void addressNeedsNameAndPhone() {
        // The nested login() creates the owner of the second address. login(user) then switches
        // back, so every screen below runs as the first user.
        User user = login();
        OrderApi.Address mine = address(user, "王五", "13700001111");
        OrderApi.Address other = address(login(), "赵六", "13700002222");
        login(user);

        // New-address checks happen before any request. The name is checked first, so a form
        // holding only a street gets the name prompt.
        AddNewAddressActivity add = start(AddNewAddressActivity.class);
        type(add, R.id.et_detail_address, "北街3号");
        click(add, R.id.tv_right_text);
        assertEquals("请输入收货人", toast());
        type(add, R.id.et_receive_name, "王五");
        // Five digits fail the local phone-format check even with a name present.
        type(add, R.id.et_receive_phone, "12345");
        click(add, R.id.tv_right_text);
        assertEquals("请输入正确的手机号码", toast());

        // editIntent carries no address id, so the address to edit is chosen by the addressId
        // preference, set just before the screen starts.
        PrefUtils.setString(app(), "addressId", mine.aid + "");
        EditAddressActivity edit = start(EditAddressActivity.class, editIntent(mine));
        // A lone space is treated as an empty name, as the toast shows.
        type(edit, R.id.et_edit_name, " ");
        click(edit, R.id.tv_right_text);
        assertEquals("请输入收货人", toast());
        type(edit, R.id.et_edit_name, "王五");
        // An empty phone gets its own prompt, different from the malformed-phone one, and a
        // refused save leaves the screen open.
        type(edit, R.id.et_edit_phone, "");
        click(edit, R.id.tv_right_text);
        assertEquals("请输入手机号码", toast());
        assertFalse(edit.isFinishing());

        // addressId now points at the other user's address, and the delete is answered with 地址不存在
        // because it does not belong to the logged-in user.
        PrefUtils.setString(app(), "addressId", other.aid + "");
        EditAddressActivity foreign = start(EditAddressActivity.class, editIntent(other));
        click(foreign, R.id.rl_edit_delete_address);
        assertEquals("地址不存在", toast());
        // Neither record changed: the foreign one keeps its name, and this user's keeps its phone
        // even though the screen edited it.
        synchronized (server.store()) {
            assertEquals("赵六", other.uname);
            assertEquals("13700001111", mine.phone);
        }
    }

    /** 选择省市县的页面列出登录时存下的地区, 并把所选的一路交回 (新装后从编辑地址打开). */
    @Test
    public void regionPickersListSavedRegions() {
        // The pickers list the regions the login screen stored, so the account logs in through
        // that screen first.
        User user = loginOnScreen();
        EditAddressActivity edit = start(EditAddressActivity.class, editIntent(address(user, "王五", "13700001111")));
        click(edit, R.id.rl_receive_location);
        CountryAndCityNameActivity provinces = next(CountryAndCityNameActivity.class);
        ListView lv = provinces.findViewById(R.id.lv_country_name);
        // The province list can fill after the screen starts, so the test waits for its adapter
        // before reading rows.
        waitFor(() -> lv.getAdapter() != null);
        assertEquals("[北京市, 山东省, 河南省, 广东省, 四川省]", rows(lv).toString());
        // Positions are zero-based: 1 picks 山东省, then 3 picks 潍坊市, and on the next screen 3 picks
        // 寿光市.
        clickItem(lv, 1);
        CityNameActivity cities = next(CityNameActivity.class);
        ListView cityList = cities.findViewById(R.id.lv_country_name);
        assertEquals("[济南市, 青岛市, 烟台市, 潍坊市]", rows(cityList).toString());
        clickItem(cityList, 3);
        CityNameActivity3 counties = next(CityNameActivity3.class);
        ListView countyList = counties.findViewById(R.id.lv_country_name);
        assertEquals("[潍城区, 寒亭区, 青州市, 寿光市]", rows(countyList).toString());
        clickItem(countyList, 3);
        // Results travel back innermost first: county to the city screen, city to the province
        // screen, province to the edit screen. The edit screen then shows all three joined by
        // spaces.
        giveBack(counties, cities);
        giveBack(cities, provinces);
        giveBack(provinces, edit);
        assertEquals("山东省 潍坊市 寿光市", text(edit, R.id.tv_edit_address));

        // The origin picker lists the same saved regions and returns its choice in the area extra.
        CountryNameActivity origin = start(CountryNameActivity.class);
        ListView originList = origin.findViewById(R.id.lv_country_name);
        assertEquals("[北京市, 山东省, 河南省, 广东省, 四川省]", rows(originList).toString());
        clickItem(originList, 3);
        assertEquals("河南省", shadowOf(origin).getResultIntent().getStringExtra("area"));

        // The logistics place picker returns its choice the same way; position 4 is the fifth
        // province.
        CountrySelectActivity place = start(CountrySelectActivity.class);
        clickItem(place.findViewById(R.id.lv_country_name), 4);
        assertEquals("四川省", shadowOf(place).getResultIntent().getStringExtra("area"));
    }

    /** 带日期和起止地的物流委托, 提交成功页, 委托详情. */
    @Test
    public void logisticsRequestShowsItsDetail() {
        loginOnScreen();
        LogisticsServerActivity form = start(LogisticsServerActivity.class);
        // The start date is today, in the dialog's current month. The end date is day 1 after
        // flipping to the next month, so it always falls after the start.
        Calendar today = Calendar.getInstance();
        click(form, R.id.tv_start_data);
        pickDay(false, today.get(Calendar.DAY_OF_MONTH));
        click(form, R.id.tv_end_data);
        pickDay(true, 1);
        // The expected text uses a 1-based month with no zero padding; for example, the 5th of
        // March 2030 reads 2030-3-5.
        String start = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        assertEquals(start, text(form, R.id.tv_start_data));
        // Province, city and county positions 1, 3, 3 give 山东省 潍坊市 寿光市. Positions 0, 0, 3 give the
        // destination 北京市 北京市 海淀区, which the detail shows later.
        pickPlace(form, R.id.tv_start_address, 1, 3, 3);
        pickPlace(form, R.id.tv_end_address, 0, 0, 3);
        assertEquals("山东省 潍坊市 寿光市", text(form, R.id.tv_start_address));
        type(form, R.id.et_product_name, "大白菜");
        type(form, R.id.et_product_weight, "12");
        type(form, R.id.et_connect_name, "张三");
        type(form, R.id.et_connect_phone, "13912345678");
        click(form, R.id.bt_logistics_commit);

        LogisticsCommitActivity done = next(LogisticsCommitActivity.class);
        // The success page links straight to the detail of the entrust just made.
        click(done, R.id.bt_see_entrust_order);
        EntrustLogisticsActivity detail = next(EntrustLogisticsActivity.class);
        // The detail loads from the server, so the test waits for its status before reading all of
        // its texts.
        waitFor(() -> text(detail, R.id.tv_entrust_service).equals("委托中"));
        String shown = texts(detail);
        // The period shows as start date, 到, end date, reusing the form's own date text.
        assertTrue(shown, shown.contains(start + "到" + text(form, R.id.tv_end_data)));
        assertTrue(shown, shown.contains("山东省 潍坊市 寿光市 | 到达地 | 北京市 北京市 海淀区"));
        // Weight 12 gets the 吨 unit, the phone shows grouped, and an empty remark shows as 暂无.
        assertTrue(shown, shown.contains("大白菜 | 货物重量 | 12吨 | 联系人 | 张三 | 联系电话 | 139 1234 5678 | 其它说明 | 暂无"));
        // The entrust number shown in tv_order_status begins with WL for a logistics request.
        assertTrue(text(detail, R.id.tv_order_status).startsWith("WL"));
    }

    /** 金融委托, 提交成功页, 委托详情. */
    @Test
    public void financeRequestShowsItsDetail() {
        // Plain login() is enough here because this form uses no region picker.
        login();
        FinanceServiceActivity form = start(FinanceServiceActivity.class);
        type(form, R.id.et_company_name, "寿光蔬菜合作社");
        type(form, R.id.et_how_money, "50");
        type(form, R.id.et_how_month, "6");
        // Clicking rl_jrc chooses the money type that the server stores as 2, as checked below.
        click(form, R.id.rl_jrc);
        type(form, R.id.et_connect_name, "李四");
        type(form, R.id.et_connect_phone, "13812345678");
        type(form, R.id.et_logistics_add_explain, "采购大蒜");
        click(form, R.id.bt_finance_commit);

        FinanceCommitActivity done = next(FinanceCommitActivity.class);
        click(done, R.id.bt_see_entrust_order);
        EntrustFinanceActivity detail = next(EntrustFinanceActivity.class);
        waitFor(() -> text(detail, R.id.tv_finance_service).equals("委托中"));
        assertEquals("寿光蔬菜合作社", text(detail, R.id.tv_finance_company_name));
        // The amount 50 is shown with the 万元 unit appended.
        assertEquals("50万元", text(detail, R.id.tv_finance_money));
        assertEquals("138 1234 5678", text(detail, R.id.tv_finance_phone));
        assertEquals("采购大蒜", text(detail, R.id.tv_finance_other));
        synchronized (server.store()) {
            // The detail screen found this entrust through the entrustid preference, and the same
            // id locates the stored record.
            ServiceApi.Entrust saved = server.area(ServiceApi.class).entrusts.get(Integer.parseInt(PrefUtils.getString(app(), "entrustid", "")));
            assertEquals("2", saved.moneyType);
            assertEquals("6", saved.timeout);
        }
    }

    /** 物流和金融委托的规则: 本机挡下漏填和错号码; 服务器拒绝倒置的日期, 也不给看别人的委托. */
    @Test
    public void serviceRequestsAreChecked() {
        // The foreign entrust belongs to this first user. The second login() creates a new user,
        // who must not be able to open it.
        User other = login();
        ServiceApi.Entrust foreign = entrust(other, ServiceApi.LOGISTICS);
        login();

        FinanceServiceActivity finance = start(FinanceServiceActivity.class);
        // An empty finance form fails first on the company name.
        click(finance, R.id.bt_finance_commit);
        assertEquals("请输入企业名称", toast());
        type(finance, R.id.et_company_name, "合作社");
        type(finance, R.id.et_how_money, "10");
        type(finance, R.id.et_how_month, "3");
        type(finance, R.id.et_connect_name, "李四");
        // A seven-digit contact phone gets past the other fields but fails the phone check.
        type(finance, R.id.et_connect_phone, "1381234");
        click(finance, R.id.bt_finance_commit);
        assertEquals("请输入正确的联系人电话", toast());

        LogisticsServerActivity logistics = start(LogisticsServerActivity.class);
        // An empty logistics form fails first on the start date.
        click(logistics, R.id.bt_logistics_commit);
        assertEquals("请选择起运时间", toast());
        ((TextView) logistics.findViewById(R.id.tv_start_data)).setText("2030-5-2");
        ((TextView) logistics.findViewById(R.id.tv_end_data)).setText("2030-5-1");
        ((TextView) logistics.findViewById(R.id.tv_start_address)).setText("北京市 北京市 东城区");
        ((TextView) logistics.findViewById(R.id.tv_end_address)).setText("四川省 成都市 锦江区");
        // The dates and places were written straight into the text views, skipping the pickers.
        // The end day comes before the start day, so only the server's date check can refuse the
        // request.
        type(logistics, R.id.et_product_name, "苹果");
        type(logistics, R.id.et_product_weight, "3");
        type(logistics, R.id.et_connect_name, "李四");
        type(logistics, R.id.et_connect_phone, "13812345678");
        click(logistics, R.id.bt_logistics_commit);
        assertEquals("到达时间不能早于起运时间", toast());

        // Opening the detail with another user's entrust id yields 委托不存在 instead of its data.
        PrefUtils.setString(app(), "entrustid", foreign.id + "");
        start(EntrustLogisticsActivity.class);
        assertEquals("委托不存在", toast());
    }

    /** 我的委托服务订单列出物流和金融委托, 各自打开详情. */
    @Test
    public void myServiceOrdersOpenTheirDetails() {
        User user = login();
        ServiceApi.Entrust logistics = entrust(user, ServiceApi.LOGISTICS);
        ServiceApi.Entrust finance = entrust(user, ServiceApi.FINANCE);
        synchronized (server.store()) {
            // Setting status 2 on the stored record makes the list show the logistics entrust as
            // 已完成.
            logistics.status = 2;
        }
        MyEntrustActivity list = start(MyEntrustActivity.class);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
        waitFor(() -> rows(lv).size() == 2);
        List<String> rows = rows(lv);
        // The finance entrust, created second, is expected in the first row and the logistics one
        // after it. Each row starts with type, status and order number.
        assertTrue(rows.toString(), rows.get(0).startsWith("委托金融 | 委托中 | 订单编号 | " + finance.number));
        assertTrue(rows.toString(), rows.get(1).startsWith("委托物流 | 已完成 | 订单编号 | " + logistics.number));

        // clickItem takes adapter positions, so the header count is added to reach the first data
        // row.
        clickItem(lv, lv.getHeaderViewsCount());
        EntrustFinanceActivity financeDetail = next(EntrustFinanceActivity.class);
        waitFor(() -> text(financeDetail, R.id.tv_finance_order).equals(finance.number));
        clickItem(lv, lv.getHeaderViewsCount() + 1);
        EntrustLogisticsActivity logisticsDetail = next(EntrustLogisticsActivity.class);
        waitFor(() -> text(logisticsDetail, R.id.tv_entrust_service).equals("已完成"));
        assertEquals(logistics.number, text(logisticsDetail, R.id.tv_order_status));
    }

    /** 采购人对报价下单 (收货地址取默认地址), 看到委托成功页; 卖家在供应订单里确认交易. */
    @Test
    public void orderOnAnOfferIsPlacedAndConfirmed() {
        User seller = login();
        User buyer = login();
        // offer() seeds the buyer's purchase with the seller's offer at 2.5 per 吨. address() gives
        // the buyer a single address, which the order form picks up as the default.
        PurchaseApi.Offer offer = offer(buyer, seller);
        address(buyer, "张三", "13912345678");
        PurchaseActivity offers = start(PurchaseActivity.class,
                new Intent(app(), PurchaseActivity.class).putExtra("purchaseid", offer.purchaseId + ""));
        ListView offerList = ((PullToRefreshListView) offers.findViewById(R.id.lv_supply_hall)).getRefreshableView();
        waitFor(() -> rows(offerList).size() == 1);
        clickInRow(offerList, 0, R.id.go_purchase);

        PublishIndentActivity form = next(PublishIndentActivity.class);
        // The form loads the default address after it starts. Here the phone shows ungrouped,
        // unlike in the address list.
        waitFor(() -> text(form, R.id.tv_name_phone).equals("张三 13912345678"));
        assertEquals("山东省潍坊市寿光市菜市路1号", text(form, R.id.tv_address));
        // The total is count times the offer price 2.5. A count of 1.01 gives 2.525, shown rounded
        // as ¥ 2.53, and 4 gives exactly 10, shown without decimals as ¥ 10.
        type(form, R.id.goods_count, "1.01");
        assertEquals("¥ 2.53", text(form, R.id.sum_monery));
        type(form, R.id.goods_count, "4");
        assertEquals("¥ 10", text(form, R.id.sum_monery));
        click(form, R.id.btn_commit);
        PublishIndentSuccessActivity done = next(PublishIndentSuccessActivity.class);
        assertEquals("委托成功", text(done, R.id.center_tittle));
        OrderApi.Order order = lastOrder(buyer);
        synchronized (server.store()) {
            // The stored order carries the total 10 in status WAITING, and the seller's first
            // message announces it.
            assertEquals("10", order.price);
            assertEquals(OrderApi.WAITING, order.status);
            assertEquals("您有一条新订单", server.store().messages(seller).get(0).title);
        }

        // As the seller, the supply order list shows the waiting order with its total, count and
        // unit price.
        login(seller);
        MySupplyOrderActivity sales = start(MySupplyOrderActivity.class);
        ListView saleList = orderList(sales);
        waitFor(() -> rows(saleList).size() == 1);
        assertTrue(rows(saleList).get(0), rows(saleList).get(0).contains("待确认 | 大白菜 | ¥ | 10 | 4吨 | 2.5元/吨"));
        // Confirming through tv_config_order and the dialog moves the order to SHIPPING and leaves
        // the buyer a message.
        clickInRow(saleList, 0, R.id.tv_config_order);
        clickText(ShadowDialog.getLatestDialog(), "确定");
        TradeCofirmationActivity confirmed = next(TradeCofirmationActivity.class);
        assertEquals("交易确认", text(confirmed, R.id.center_tittle));
        synchronized (server.store()) {
            assertEquals(OrderApi.SHIPPING, order.status);
            assertEquals("订单已确认", server.store().messages(buyer).get(0).title);
        }
    }

    /** 订单在买卖双方的订单列表里, 详情带进度; 完成后买家删掉它, 卖家的还在. */
    @Test
    public void ordersListOnBothSidesWithDetailAndDelete() {
        User seller = login();
        User buyer = login();
        address(buyer, "张三", "13912345678");
        // placeOrder buys 6 at 2.5, so the buyer's row shows a total of 15.
        PublishIndentSuccessActivity done = placeOrder(offer(buyer, seller), "6");
        OrderApi.Order order = lastOrder(buyer);
        click(done, R.id.bt_see_my_supply);
        MyPurchaseOrderActivity mine = next(MyPurchaseOrderActivity.class);
        ListView buyList = orderList(mine);
        waitFor(() -> rows(buyList).size() == 1);
        assertTrue(rows(buyList).get(0), rows(buyList).get(0).startsWith(seller.nickname + " | 待确认 | 大白菜 | ¥ | 15 | 6吨"));
        // clickItem uses adapter positions, so the header count selects the first data row.
        clickItem(buyList, buyList.getHeaderViewsCount());
        PurchaseOrderDetailActivity detail = next(PurchaseOrderDetailActivity.class);
        waitFor(() -> text(detail, R.id.tvStatus).equals("待确认"));
        String shown = texts(detail);
        assertTrue(shown, shown.contains("张三 | 13912345678 | 山东省潍坊市寿光市菜市路1号 | " + seller.nickname));
        assertTrue(shown, shown.contains("订单编号：" + order.number));
        // A fresh order's progress shows only the submitted step, waiting for the seller.
        assertTrue(shown, shown.contains("订单已提交 | 等待卖家确认订单"));

        login(seller);
        MySupplyOrderActivity sales = start(MySupplyOrderActivity.class);
        // The seller's all tab is chosen before the list is read.
        click(sales, R.id.rl_supply_all);
        ListView saleList = orderList(sales);
        waitFor(() -> rows(saleList).size() == 1);
        clickItem(saleList, saleList.getHeaderViewsCount());
        PurchaseOrderDetailActivity saleDetail = next(PurchaseOrderDetailActivity.class);
        waitFor(() -> text(saleDetail, R.id.tvStatus).equals("待确认"));
        assertTrue(texts(saleDetail).contains(buyer.nickname));

        synchronized (server.store()) {
            // The order is finished directly on the server. The buyer's already open list is then
            // refreshed by pulling.
            server.area(OrderApi.class).setStatus(order, OrderApi.DONE, "交易完成", "买家已收货");
        }
        login(buyer);
        ((PullToRefreshListView) mine.findViewById(R.id.listview)).setRefreshing();
        waitFor(() -> rows(buyList).size() == 1 && rows(buyList).get(0).contains("已完成"));
        // On a finished order the same tv_config_order button deletes it. The row disappears at
        // once and only the buyer's flag is set, so the seller's list keeps the order.
        clickInRow(buyList, 0, R.id.tv_config_order);
        assertEquals("删除成功", toast());
        assertEquals(0, rows(buyList).size());
        synchronized (server.store()) {
            assertTrue(order.buyerDeleted);
            assertFalse(order.sellerDeleted);
        }
    }

    /** 下单的规则: 没填数量、没有收货地址时本机挡下; 采购已结束时服务器拒绝下单. */
    @Test
    public void orderNeedsCountAddressAndOpenPurchase() {
        User seller = login();
        User buyer = login();
        PurchaseApi.Offer offer = offer(buyer, seller);
        // orderIntent opens the form the way the offers screen would, while the buyer has no saved
        // address yet.
        PublishIndentActivity form = start(PublishIndentActivity.class, orderIntent(offer));
        // The count is checked before the address, so an empty form reports the count.
        click(form, R.id.btn_commit);
        assertEquals("采购数量不能为空", toast());
        type(form, R.id.goods_count, "2");
        // With a count but no address on the server, the form stops before sending.
        click(form, R.id.btn_commit);
        assertEquals("请选择收货地址", toast());

        address(buyer, "张三", "13912345678");
        // A new form is started because the first one loaded before the address existed.
        PublishIndentActivity again = start(PublishIndentActivity.class, orderIntent(offer));
        waitFor(() -> !text(again, R.id.tv_name_phone).isEmpty());
        synchronized (server.store()) {
            // The purchase is closed after the form has loaded the address, so only the server can
            // refuse the order.
            server.area(PurchaseApi.class).purchases.get(offer.purchaseId).status = "0";
        }
        type(again, R.id.goods_count, "2");
        click(again, R.id.btn_commit);
        assertEquals("该采购已结束", toast());
        assertFalse(again.isFinishing());
    }

    // ---- helpers ----

    private static android.app.Application app() {
        // The application of the current Robolectric environment, which the intents below are
        // built against.
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /**
     * Offer ids come from this counter, starting above 1000000, so the first offer gets 1000001.
     * Because the counter is static, it keeps counting across tests in the same JVM, and no two
     * offers made here share an id.
     */
    private static final java.util.concurrent.atomic.AtomicInteger offerIds = new java.util.concurrent.atomic.AtomicInteger(1000000);

    /** The buyer's purchase of 大白菜 with the seller's offer on it, as PostPurchase/PostOffer leave them. */
    private PurchaseApi.Offer offer(User buyer, User seller) {
        synchronized (server.store()) {
            PurchaseApi purchases = server.area(PurchaseApi.class);
            // Publishes with fixed arguments: 10 吨 from 山东省, valid for 7 days.
            PurchaseApi.Purchase p = purchases.publish(server.store(), buyer, "10101", "1", "10", "吨", "山东省", 7);
            // The offer is built by hand and put straight into the offers map: 10 吨 at 2.5 with
            // isTaxes 0, so every order total later is count × 2.5.
            PurchaseApi.Offer o = new PurchaseApi.Offer(offerIds.incrementAndGet(), p.id, seller.uid);
            o.price = "2.5";
            o.isTaxes = "0";
            o.count = "10";
            o.unit = "吨";
            // publishtime is in whole seconds, not milliseconds.
            o.publishtime = System.currentTimeMillis() / 1000;
            purchases.offers.put(o.id, o);
            return o;
        }
    }

    /** PublishIndentActivity as the offers screen opens it for this offer. */
    private Intent orderIntent(PurchaseApi.Offer offer) {
        // Goods name, rule and origin are fixed text. Unit, price, tax flag, offer id and count
        // are copied from the offer.
        IndentBean bean = new IndentBean();
        bean.goodsname = "大白菜";
        bean.address = "山东省";
        bean.rule = "等级:一级";
        bean.unit = offer.unit;
        bean.price = offer.price;
        bean.is_taxes = offer.isTaxes;
        bean.priceid = offer.id + "";
        bean.count = offer.count;
        // The form gets user_mode true, plus the bean serialized by Gson in the data extra.
        return new Intent(app(), PublishIndentActivity.class).putExtra("user_mode", true)
                .putExtra("data", new Gson().toJson(bean));
    }

    /** The logged-in buyer orders this many of the offer, to his default address. */
    private PublishIndentSuccessActivity placeOrder(PurchaseApi.Offer offer, String count) {
        PublishIndentActivity form = start(PublishIndentActivity.class, orderIntent(offer));
        // Waits for the default address to show, since committing earlier would hit the
        // missing-address prompt.
        waitFor(() -> !text(form, R.id.tv_name_phone).isEmpty());
        type(form, R.id.goods_count, count);
        click(form, R.id.btn_commit);
        return next(PublishIndentSuccessActivity.class);
    }

    /** The buyer's latest order on the server. */
    private OrderApi.Order lastOrder(User buyer) {
        // Keeps the last of the buyer's orders that the map iteration yields. assertNotNull fails
        // the test when the buyer has none.
        OrderApi.Order last = null;
        synchronized (server.store()) {
            for (OrderApi.Order o : server.area(OrderApi.class).orders.values()) {
                last = o.buyer == buyer.uid ? o : last;
            }
        }
        assertNotNull(last);
        return last;
    }

    /** The list of the order fragment an order screen shows. */
    private static ListView orderList(Activity screen) {
        // The order list lives in a fragment whose view can appear only after the screen starts,
        // so the test waits for it.
        waitFor(() -> screen.findViewById(R.id.listview) != null);
        return ((PullToRefreshListView) screen.findViewById(R.id.listview)).getRefreshableView();
    }

    /** Logs a user in through LoginActivity, which saves the region tree the pickers read. */
    private User loginOnScreen() {
        // login() creates the account first; its phone and the shared password 123456 are then
        // typed into the screen.
        User user = login();
        LoginActivity screen = start(LoginActivity.class);
        type(screen, R.id.et_phone, user.phone);
        type(screen, R.id.et_password, "123456");
        click(screen, R.id.bt_login);
        // Waits until the local Database holds region rows, which are what the pickers read.
        waitFor(() -> !Database.getInstance().query(CountryNameBean.DataBean.class).isEmpty());
        // Clears the login's toasts so that the next toast() reports a later action.
        ShadowToast.reset();
        return user;
    }

    /**
     * Every seeded address uses the same region and street, which is why order screens expect
     * 山东省潍坊市寿光市菜市路1号. The store's addAddress gives back the stored record.
     */
    private OrderApi.Address address(User user, String name, String phone) {
        OrderApi.Address a = new OrderApi.Address();
        a.uid = user.uid;
        a.uname = name;
        a.phone = phone;
        a.province = "山东省";
        a.city = "潍坊市";
        a.county = "寿光市";
        a.address = "菜市路1号";
        synchronized (server.store()) {
            return server.area(OrderApi.class).addAddress(a);
        }
    }

    /**
     * Seeds an entrust of the given type with fixed values that fit either kind. The dates run in
     * order from 2030-5-1 to 2030-5-3, and the money type is 1, unlike the form's 2.
     */
    private ServiceApi.Entrust entrust(User user, int type) {
        ServiceApi.Entrust e = new ServiceApi.Entrust();
        e.uname = "张三";
        e.phone = "13912345678";
        e.content = "";
        e.starttime = "2030-5-1";
        e.endtime = "2030-5-3";
        e.startarea = "山东省 潍坊市 寿光市";
        e.endarea = "北京市 北京市 海淀区";
        e.goodsname = "大白菜";
        e.weight = "10";
        e.companyname = "寿光蔬菜合作社";
        e.money = "30";
        e.timeout = "6";
        e.moneyType = "1";
        synchronized (server.store()) {
            return server.area(ServiceApi.class).add(user, type, e);
        }
    }

    /**
     * Carries the fields the edit screen shows but no id; callers set the addressId preference for
     * that.
     */
    private static android.content.Intent editIntent(OrderApi.Address a) {
        android.content.Intent intent = new android.content.Intent(app(), EditAddressActivity.class);
        intent.putExtra("uName", a.uname);
        intent.putExtra("uPhone", a.phone);
        intent.putExtra("uProvince", a.province);
        intent.putExtra("uCity", a.city);
        intent.putExtra("uCounty", a.county);
        intent.putExtra("uAddress", a.address);
        return intent;
    }

    /** AddNewAddressActivity from the list's add button, region from the pickers, then save. */
    private void addAddress(MyReceiptAddressActivity list, String name, String phone,
                            String province, String city, String county, String detail) {
        click(list, R.id.ll_add_address);
        AddNewAddressActivity add = next(AddNewAddressActivity.class);
        type(add, R.id.et_receive_name, name);
        type(add, R.id.et_receive_phone, phone);
        type(add, R.id.et_detail_address, detail);
        click(add, R.id.rl_receive_location);
        CountryAndCityNameActivity provinces = next(CountryAndCityNameActivity.class);
        ListView lv = provinces.findViewById(R.id.lv_country_name);
        waitFor(() -> lv.getAdapter() != null);
        // Rows are found by their text. indexOf gives -1 for a missing name, which clickItem's
        // assertion turns into a test failure.
        clickItem(lv, rows(lv).indexOf(province));
        CityNameActivity cities = next(CityNameActivity.class);
        clickItem(cities.findViewById(R.id.lv_country_name), rows(cities.findViewById(R.id.lv_country_name)).indexOf(city));
        CityNameActivity3 counties = next(CityNameActivity3.class);
        clickItem(counties.findViewById(R.id.lv_country_name), rows(counties.findViewById(R.id.lv_country_name)).indexOf(county));
        // Hands each result to the screen that opened it, innermost first, ending at the add
        // screen.
        giveBack(counties, cities);
        giveBack(cities, provinces);
        giveBack(provinces, add);
        // Saving must toast success and finish the add screen.
        click(add, R.id.tv_right_text);
        assertEquals("添加地址成功", toast());
        assertTrue(add.isFinishing());
    }

    /** The place picker of the logistics form: province, city, county by position. */
    private void pickPlace(LogisticsServerActivity form, int field, int province, int city, int county) {
        // Positions are zero-based. Unlike addAddress, this helper passes no result back by hand.
        click(form, field);
        CountrySelectActivity p = next(CountrySelectActivity.class);
        clickItem(p.findViewById(R.id.lv_country_name), province);
        CountrySelect2Activity c = next(CountrySelect2Activity.class);
        clickItem(c.findViewById(R.id.lv_country_name), city);
        CountrySelect3Activity x = next(CountrySelect3Activity.class);
        clickItem(x.findViewById(R.id.lv_country_name), county);
    }

    /** Picks a day in the date dialog, this month or the next. */
    private static void pickDay(boolean nextMonth, int day) {
        // Takes the most recent dialog, which the date field's click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (nextMonth) {
            // The next button moves the calendar one month ahead before the day is clicked.
            dialog.findViewById(R.id.next).performClick();
        }
        // clickDay must report success, and after idling the dialog must have closed.
        assertTrue(((CalendarView) dialog.findViewById(R.id.calendar)).clickDay(day));
        idle();
        assertFalse(dialog.isShowing());
    }

    /** The user comes back to a screen (it reloads in onResume). */
    private static void resume(Activity activity) {
        // Robolectric activities keep their Instrumentation in the private mInstrumentation field.
        // Pausing and then resuming through it runs onPause and onResume in order, and idle() lets
        // the reload finish.
        Instrumentation instrumentation = ReflectionHelpers.getField(activity, "mInstrumentation");
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        idle();
    }

    /** The toast the last action showed, waiting for the server's reply if needed; read toasts are cleared. */
    private static String toast() {
        // ShadowToast keeps the latest toast until it is reset. Without the reset, the next call
        // would return this same text at once.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** The texts of each row of a list, as its adapter draws them. */
    private static List<String> rows(ListView lv) {
        List<String> rows = new ArrayList<>();
        // A list without an adapter yet yields no rows instead of failing.
        if (lv.getAdapter() == null) {
            return rows;
        }
        // Only data rows are read, from the header count up to count minus footers. Each row is a
        // fresh view from getView with its texts joined by textsOf, and a trailing " | " is cut
        // off.
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            rows.add(textsOf(lv.getAdapter().getView(i, null, lv)).replaceAll(" \\| $", ""));
        }
        return rows;
    }

    private static void clickItem(ListView lv, int position) {
        // Catches a -1 left by a failed indexOf lookup.
        assertTrue(position >= 0);
        // Clicks at an adapter position, headers included, passing a freshly built row view and
        // the adapter's item id, then idles.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, lv.getAdapter().getItemId(position));
        idle();
    }

    /** Clicks a view inside one row (position counts data rows only). */
    private static void clickInRow(ListView lv, int position, int id) {
        // Adds the header count so position 0 is the first data row, unlike clickItem.
        View row = lv.getAdapter().getView(position + lv.getHeaderViewsCount(), null, lv);
        row.findViewById(id).performClick();
        idle();
    }
}
