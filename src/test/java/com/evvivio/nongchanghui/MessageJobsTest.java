/*
 * End-to-end tests that drive the certification, system-message, chat, points, collection,
 * feedback, report, share and service-phone screens under Robolectric, by clicking views and then
 * checking toasts, on-screen texts and the resource ids of drawables. Each test logs in through
 * the base class and moves between screens by clicking, with next picking up the activity that the
 * click started. Because server replies reach the UI later, the tests poll with waitFor. They seed
 * and check server records directly, mostly while holding the lock on server.store(). The private
 * helpers at the end cover recurring steps: publishing a supply, recording a review decision,
 * unwrapping list adapters, building rows and letting the success dialog close itself.
 */
package com.evvivio.nongchanghui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvivio.nongchanghui.activity.CertificationDetailActivty;
import com.evvivio.nongchanghui.activity.ChatDetailActivity;
import com.evvivio.nongchanghui.activity.CompanyCerActivty;
import com.evvivio.nongchanghui.activity.CompanyCertificationActivity;
import com.evvivio.nongchanghui.activity.FeedBackActivity;
import com.evvivio.nongchanghui.activity.FeedBackSuccessActivity;
import com.evvivio.nongchanghui.activity.IdentificationActivity;
import com.evvivio.nongchanghui.activity.LoginActivity;
import com.evvivio.nongchanghui.activity.MainPageActivity;
import com.evvivio.nongchanghui.activity.MyCollectActivity;
import com.evvivio.nongchanghui.activity.MyPointActivity;
import com.evvivio.nongchanghui.activity.PurchaseDetailActivity;
import com.evvivio.nongchanghui.activity.RealNameCertificationActivity;
import com.evvivio.nongchanghui.activity.ReportActivity;
import com.evvivio.nongchanghui.activity.SystemDetailActivity;
import com.evvivio.nongchanghui.activity.SupplyDetailActivity;
import com.evvivio.nongchanghui.activity.SystemListActivity;
import com.evvivio.nongchanghui.fragment.MessageFragment;
import com.evvivio.nongchanghui.huanxin.ui.ChatActivity;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.PrefUtils;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.CertApi;
import standin.server.MyApi;
import standin.server.PurchaseApi;
import standin.server.SupplyApi;
import standin.server.User;

/**
 * Jobs: certification, system messages, chat, points, collections, feedback, report, share
 * and the service phone, through the screens against the server stand-in.
 */
public class MessageJobsTest extends AppTestBase {

    /** real-name form with both ID photos; the detail screen then shows it under review. */
    @Test
    public void j26RealNameCertificationIsPendingAfterSubmit() {
        // The returned User is the server's own record, so the later checks of its fields see what
        // the screens caused.
        User user = login();
        MainPageActivity main = myTab();
        click(main, R.id.ll_certification);
        RealNameCertificationActivity form = next(RealNameCertificationActivity.class);
        type(form, R.id.et_real_name, "张三");
        type(form, R.id.et_your_id, "37078319900101123X");
        pickPhoto(form, R.id.iv_add_id_pic1);
        // The first submit carries only the front photo, so the toast shows that the name and ID
        // passed and only the back photo was missing.
        click(form, R.id.bt_certification_immediately);
        assertEquals("请上传清晰的反面照片", ShadowToast.getTextOfLatestToast());
        pickPhoto(form, R.id.iv_add_id_pic2);
        click(form, R.id.bt_certification_immediately);
        // The dialog has to dismiss itself and the form has to finish before the detail screen is
        // started, so the next line waits on that.
        closeSuccessDialog();

        CertificationDetailActivty detail = next(CertificationDetailActivty.class);
        // The detail screen loads its status from the server, so the test waits until the pending
        // text appears.
        waitFor(() -> texts(detail).contains("提交实名认证，等待审核"));
        assertTrue(texts(detail).contains("张三 | 37078319900101123X"));
        // status1 is the drawable the detail screen uses for an application under review; the
        // rejected case uses status3.
        assertEquals(R.drawable.status1, imageOf(detail, R.id.status));
        synchronized (server.store()) {
            CertApi.Accred accred = server.area(CertApi.class).userAccreds.get(user.uid);
            // The uploaded front photo was stored by the server, and its URL points under the
            // server's files/ path.
            assertTrue(accred.facePhotourl.startsWith(server.baseUrl() + "files/"));
            assertEquals(CertApi.USER_PENDING, user.userAccredStatus);
        }
    }

    /** company certification with the three-licence card, chosen again after switching back; CompanyCerActivty then shows it. */
    @Test
    public void j27CompanyCertificationThroughThreeCards() {
        User user = login();
        // Marking real name as passed opens the company form; without it the entry screen refuses,
        // as the rejected-resubmission test shows.
        synchronized (server.store()) {
            user.userAccred = "1";
            user.userAccredStatus = CertApi.USER_PASSED;
        }
        MainPageActivity main = myTab();
        click(main, R.id.ll_business_attestation);
        CompanyCertificationActivity form = next(CompanyCertificationActivity.class);
        type(form, R.id.et_real_name, "寿光蔬菜合作社");
        // A submit with only the name fails with the incomplete-documents toast before any card
        // type or photo is chosen.
        click(form, R.id.bt_certification_immediately);
        assertEquals("证件不齐全", ShadowToast.getTextOfLatestToast());
        // Three clicks toggle the card choice there, back and there again, which leaves the
        // three-licence card whose three photo slots are filled next.
        click(form, R.id.ib_card_click);
        click(form, R.id.ib_card_click);
        click(form, R.id.ib_card_click);
        pickPhoto(form, R.id.iv_add_pic1);
        pickPhoto(form, R.id.iv_add_pic2);
        pickPhoto(form, R.id.iv_add_pic3);
        click(form, R.id.bt_certification_immediately);
        closeSuccessDialog();

        CompanyCerActivty detail = next(CompanyCerActivty.class);
        waitFor(() -> texts(detail).contains("提交企业认证，等待审核"));
        assertTrue(texts(detail).contains("寿光蔬菜合作社 | 三证"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_three).getVisibility());
        assertEquals(R.drawable.status1, imageOf(detail, R.id.status));
        synchronized (server.store()) {
            assertEquals(CertApi.COMPANY_PENDING, user.companyAccredStatus);
            // The server records the three-licence choice as type "1".
            assertEquals("1", server.area(CertApi.class).companyAccreds.get(user.uid).type);
        }
        // reopened, the form shows the licence card that the switch shows
        CompanyCertificationActivity reopened = start(CompanyCertificationActivity.class);
        // The reopened form shows the three slots iv_add_pic1..3 and not the single iv_add_pic,
        // which means it restored the three-licence layout.
        assertTrue(reopened.findViewById(R.id.iv_add_pic1) != null && reopened.findViewById(R.id.iv_add_pic) == null);
    }

    /**
     * Certification rules: company certification waits for real name; a rejected application shows why and
     * can be sent again from its detail, where the server checks the ID number; the detail then
     * shows it under review again.
     */
    @Test
    public void rejectedRealNameIsResubmittedAfterServerChecks() {
        User user = login();
        // The test seeds a pending application and rejects it at once, so the reason text reaches
        // the detail screen.
        synchronized (server.store()) {
            CertApi.Accred accred = new CertApi.Accred();
            accred.reallname = "李四";
            accred.idcard = "370783199001011234";
            accred.facePhotourl = server.baseUrl() + "files/face.jpg";
            accred.inversePhotourl = server.baseUrl() + "files/back.jpg";
            accred.status = CertApi.USER_PENDING;
            server.area(CertApi.class).userAccreds.put(user.uid, accred);
            server.area(CertApi.class).reviewUser(server.store(), user, false, "照片不清晰");
        }
        myTab();
        IdentificationActivity entry = start(IdentificationActivity.class);
        // The company entry is refused while real name has not passed, and the toast says so.
        click(entry, R.id.bt_go_company_identify);
        assertEquals("请先进行实名认证", ShadowToast.getTextOfLatestToast());
        click(entry, R.id.bt_go_user_identify);
        CertificationDetailActivty detail = next(CertificationDetailActivty.class);
        waitFor(() -> texts(detail).contains("您的实名认证未通过审核：照片不清晰"));
        assertEquals(R.drawable.status3, imageOf(detail, R.id.status));

        // On a rejected detail, tv_right_text starts the resubmission form, which comes prefilled
        // from the stored application.
        click(detail, R.id.tv_right_text);
        RealNameCertificationActivity form = next(RealNameCertificationActivity.class);
        assertEquals("李四", text(form, R.id.et_real_name));
        // A five-digit ID passes the form and is rejected by the server; the reply comes later, so
        // toast() waits for it.
        type(form, R.id.et_your_id, "12345");
        click(form, R.id.bt_certification_immediately);
        toast("身份证号格式不正确");
        type(form, R.id.et_your_id, "370783199001011234");
        click(form, R.id.bt_certification_immediately);
        closeSuccessDialog();
        // After success the form finishes, while the still-open detail screen refreshes itself to
        // pending and hides its resubmit button.
        assertTrue(form.isFinishing());
        waitFor(() -> imageOf(detail, R.id.status) == R.drawable.status1);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_right_text).getVisibility());
        assertEquals(CertApi.USER_PENDING, user.userAccredStatus);
    }

    /** messages from the reviewer's decisions: count, header, list, read, mark read, delete. */
    @Test
    public void j28SystemMessagesCountReadAndDelete() {
        User user = login();
        // The rejection is recorded first and the approval second, so the approval is the newest
        // message: the header text and row 0.
        reviewed(user, false);
        reviewed(user, true);
        MainPageActivity main = start(MainPageActivity.class);
        // tv_unread_label is the badge on the message tab, and it counts both unread messages.
        waitFor(() -> "2".equals(text(main, R.id.tv_unread_label)));
        click(main, R.id.rl_tab_message);
        waitFor(() -> "实名认证已通过".equals(text(main, R.id.message)));
        assertEquals("2", text(main, R.id.unread_msg_number));

        // list_itease_layout is the system-message entry at the top of the message tab.
        click(main, R.id.list_itease_layout);
        SystemListActivity list = next(SystemListActivity.class);
        ListAdapter rows = adapterOf(list, R.id.listview);
        waitFor(() -> rows.getCount() == 2);
        // A red point marks an unread row.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.iv_red_point).getVisibility());
        // row() builds the row with its own click listener, so a click here opens the message's
        // detail as a tap would.
        row(rows, 0).performClick();
        SystemDetailActivity detail = next(SystemDetailActivity.class);
        waitFor(() -> texts(detail).contains("实名认证已通过 | "));
        assertTrue(texts(detail).contains("您的实名认证已通过审核"));
        // A freshly built row reflects the read flag after the detail opened it, and the server's
        // unread count drops from 2 to 1.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.iv_red_point).getVisibility());
        assertEquals(1, unread(user));

        // tv_right_text switches the list into edit mode, where clicking a row selects it instead
        // of opening it.
        click(list, R.id.tv_right_text);
        row(rows, 1).performClick();
        // rl_reded marks the selected rows as read, which leaves 0 unread.
        click(list, R.id.rl_reded);
        toast("标记成功");
        assertEquals(0, unread(user));

        // The list is in edit mode again and row 0 (the approval) is selected, so the delete label
        // counts one.
        click(list, R.id.tv_right_text);
        row(rows, 0).performClick();
        assertEquals("删除(1)", text(list, R.id.tv_del));
        click(list, R.id.rl_del);
        toast("删除成功");
        assertEquals(1, rows.getCount());
        // Once the approval is deleted, the main page's header falls back to the older rejection
        // message.
        waitFor(() -> "实名认证未通过".equals(text(main, R.id.message)));
        assertTrue(((TextView) row(rows, 0).findViewById(R.id.tv_title)).getText().toString().contains("未通过"));
        synchronized (server.store()) {
            assertEquals(1, server.store().messages(user).size());
        }
    }

    /** chat with the seller from a supply's detail, the conversation list, then delete it in chat details; the seller gets it. */
    @Test
    public void j29ChatWithSellerFromSupplyDetail() {
        // The seller publishes with their own token, and the second login switches the app to the
        // buyer.
        User seller = login();
        String supplyId = publishSupply(PrefUtils.getString(RuntimeEnvironment.getApplication(), "token", null));
        User buyer = login();
        // The chat SDK needs its own session for the buyer; the finally block logs out so that
        // later tests start without one.
        EMClient.getInstance().login(String.valueOf(buyer.uid), "123456", null);
        try {
            // SupplyDetailActivity reads the supply to show from the "supplyid" preference.
            PrefUtils.setString(RuntimeEnvironment.getApplication(), "supplyid", supplyId);
            SupplyDetailActivity detail = start(SupplyDetailActivity.class);
            waitFor(() -> texts(detail).contains(seller.nickname));
            click(detail, R.id.bt_talk);
            ChatActivity chat = next(ChatActivity.class);
            assertEquals(seller.nickname, text(chat, R.id.center_tittle));
            type(chat, R.id.et_chat_content, "苹果还有货吗？");
            click(chat, R.id.bt_chat_send);
            assertTrue(texts(chat).contains("苹果还有货吗？"));

            MainPageActivity main = start(MainPageActivity.class);
            click(main, R.id.rl_tab_message);
            // The system-message entry is a header inside the conversation ListView, and two
            // parent hops reach the list itself.
            ListView conversations = (ListView) main.findViewById(R.id.list_itease_layout).getParent().getParent();
            // Unwrapping the header adapter leaves only the conversation rows.
            ListAdapter rows = ((HeaderViewListAdapter) conversations.getAdapter()).getWrappedAdapter();
            assertEquals(1, rows.getCount());
            assertTrue(textsOf(row(rows, 0)).contains(seller.nickname + " | 苹果还有货吗？"));
            // The first position after the headers is the first conversation.
            conversations.performItemClick(null, conversations.getHeaderViewsCount(), 0);
            ChatActivity again = next(ChatActivity.class);
            assertTrue(texts(again).contains("苹果还有货吗？"));

            click(again, R.id.tv_right_text);
            ChatDetailActivity details = next(ChatDetailActivity.class);
            // Deleting the conversation takes a popup confirmation, and then the details screen
            // sets its result.
            click(details, R.id.rl_delect);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            popup.getContentView().findViewById(R.id.layout_delete).performClick();
            idle();
            // Robolectric does not hand the result back by itself, so the test delivers the
            // details screen's result code to the chat screen, which then finishes.
            shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent,
                    shadowOf(details).getResultCode(), null);
            idle();
            assertTrue(again.isFinishing());
            assertTrue(EMClient.getInstance().chatManager().getAllConversations().isEmpty());
            ((MessageFragment) main.getSupportFragmentManager().findFragmentByTag("message")).refresh();
            assertEquals(0, rows.getCount());

            // the seller, logged in on this device, has the message unread in his conversation with the buyer
            login(seller);
            EMClient.getInstance().login(String.valueOf(seller.uid), "123456", null);
            ((MessageFragment) main.getSupportFragmentManager().findFragmentByTag("message")).refresh();
            assertEquals(1, rows.getCount());
            assertTrue(textsOf(row(rows, 0)).contains("苹果还有货吗？"));
            // Deleting on the buyer's side did not remove the message for the seller, where it is
            // still unread.
            assertEquals(1, EMClient.getInstance().chatManager().getConversation(String.valueOf(buyer.uid)).getUnreadMsgCount());
            conversations.performItemClick(null, conversations.getHeaderViewsCount(), 0);
            assertTrue(texts(next(ChatActivity.class)).contains("苹果还有货吗？"));
        } finally {
            EMClient.getInstance().logout(true);
        }
    }

    /** a share earns the share points; the points screen counts up to them and lists the entry. */
    @Test
    public void j30SharingEarnsPointsShownInMyPoints() {
        User user = login();
        MainPageActivity main = myTab();
        // Tapping share awards points on the server, and the test waits until the stored total
        // equals SHARE_SCORE.
        click(main, R.id.rl_my_share);
        waitFor(() -> {
            synchronized (server.store()) {
                MyApi.Score score = server.area(MyApi.class).scores.get(user.uid);
                return score != null && score.total == MyApi.SHARE_SCORE;
            }
        });
        click(main, R.id.rl_my_point);
        MyPointActivity points = next(MyPointActivity.class);
        // The points counter counts up, so the test waits for its final value.
        waitFor(() -> "5".equals(text(points, R.id.currentPoint)));
        ListAdapter rows = adapterOf(points, R.id.listview);
        assertEquals(1, rows.getCount());
        assertEquals("分享", ((TextView) row(rows, 0).findViewById(R.id.tv_point_content)).getText().toString());
        assertEquals("+5", ((TextView) row(rows, 0).findViewById(R.id.tv_point_score)).getText().toString());
    }

    /** a collected supply and purchase are listed; cancelling one leaves the other, which opens its detail. */
    @Test
    public void j31CollectionsListAndCancel() {
        // Only the token string of this first user is kept, and it serves as the seller's identity
        // below.
        login();
        String seller = PrefUtils.getString(RuntimeEnvironment.getApplication(), "token", null);
        String supplyId = publishSupply(seller);
        User buyer = login();
        String token = PrefUtils.getString(RuntimeEnvironment.getApplication(), "token", null);
        String purchaseId;
        synchronized (server.store()) {
            // The purchase is published directly on the server for the seller found by token.
            purchaseId = String.valueOf(server.area(PurchaseApi.class).publish(server.store(),
                    server.store().userByToken(seller), "10101", "1", "50", "吨", "山东省 潍坊市", 15).id);
        }
        // Both collections are made as the buyer through the API, where code "0" means success.
        assertEquals("0", call("supply/collectSupply", "token", token, "oid", supplyId).get("code").getAsString());
        assertEquals("0", call("purchase/collectPurchase", "token", token, "oid", purchaseId).get("code").getAsString());

        MainPageActivity main = myTab();
        click(main, R.id.rl_my_collect);
        MyCollectActivity collect = next(MyCollectActivity.class);
        ListAdapter rows = adapterOf(collect, R.id.listview);
        waitFor(() -> rows.getCount() == 2);
        // The purchase is listed before the supply.
        assertTrue(textsOf(row(rows, 0)).contains("大白菜 | 50 | 吨"));
        assertTrue(textsOf(row(rows, 1)).contains("苹果 | 3.2 | 元/吨"));

        // rl_quick_service turns on delete mode, a row click selects row 0 (the purchase), and a
        // second rl_quick_service deletes the selection.
        click(collect, R.id.rl_quick_service);
        assertEquals("删除", text(collect, R.id.tv_right_text));
        ListView list = ((PullToRefreshListView) collect.findViewById(R.id.listview)).getRefreshableView();
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        click(collect, R.id.rl_quick_service);
        waitFor(() -> rows.getCount() == 1);
        synchronized (server.store()) {
            // The server dropped only the buyer's purchase collection and kept the supply
            // collection.
            assertTrue(server.area(PurchaseApi.class).collects.values().stream().noneMatch(c -> c.uid == buyer.uid));
            assertEquals(1, server.area(SupplyApi.class).collects.values().stream().filter(c -> c.uid == buyer.uid).count());
        }
        // Row 0 is now the supply, and clicking it stores its id in the prefs and opens its
        // detail.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals(supplyId, PrefUtils.getString(collect, "supplyid", null));
        next(SupplyDetailActivity.class);
    }

    /** feedback needs a type and text; with a picture it is sent and the success screen shows. */
    @Test
    public void j32FeedbackWithTypeTextAndPicture() {
        User user = login();
        MainPageActivity main = myTab();
        click(main, R.id.rl_my_feedback);
        FeedBackActivity form = next(FeedBackActivity.class);
        // Submitting with no type chosen gives the type toast, before the text is checked.
        click(form, R.id.bt_post_feedback);
        assertEquals("请选择反馈问题的类型", ShadowToast.getTextOfLatestToast());
        click(form, R.id.rl_service_problem);
        // Text made only of spaces counts as empty.
        type(form, R.id.et_problem_info, "   ");
        click(form, R.id.bt_post_feedback);
        assertEquals("请填写反馈意见", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_problem_info, "物流太慢");
        GridView grid = (GridView) form.findViewById(R.id.gridview);
        // Grid cell 0 is the add-picture cell, and choosePicture completes the picker that it
        // opens.
        grid.performItemClick(null, 0, 0);
        choosePicture(form);
        // The counter shows the pictures chosen out of the four allowed.
        assertEquals("1/4", text(form, R.id.currentPicNum));
        click(form, R.id.bt_post_feedback);
        FeedBackSuccessActivity done = next(FeedBackSuccessActivity.class);
        assertTrue(texts(done).contains("感谢您的反馈"));
        synchronized (server.store()) {
            MyApi.Note note = server.area(MyApi.class).feedbacks.stream().filter(n -> n.uid == user.uid).findFirst().get();
            // The service-problem choice is sent as type "2".
            assertEquals("2", note.type);
            assertEquals("物流太慢", note.content);
            assertEquals(1, note.images.size());
        }
    }

    /** report a supply's seller from the detail's menu; a reason is needed. */
    @Test
    public void j33ReportSupplyWithReason() {
        User seller = login();
        String supplyId = publishSupply(PrefUtils.getString(RuntimeEnvironment.getApplication(), "token", null));
        User reporter = login();
        PrefUtils.setString(RuntimeEnvironment.getApplication(), "supplyid", supplyId);
        SupplyDetailActivity detail = start(SupplyDetailActivity.class);
        waitFor(() -> texts(detail).contains(seller.nickname));
        // openReport goes through the detail screen's menu to reach the report form.
        ReportActivity report = openReport(detail);
        click(report, R.id.bt_post_feedback);
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        // A reason is required; the use-problem reason is sent as type "1".
        click(report, R.id.rl_use_problem);
        type(report, R.id.et_problem_info, "图片与实物不符");
        click(report, R.id.bt_post_feedback);
        toast("投诉成功");
        assertTrue(report.isFinishing());
        synchronized (server.store()) {
            MyApi.Note note = server.area(MyApi.class).complaints.stream().filter(n -> n.uid == reporter.uid).findFirst().get();
            assertEquals("1", note.type);
            // The complaint names the seller's uid, not the supply id.
            assertEquals(String.valueOf(seller.uid), note.oid);
            assertEquals("图片与实物不符", note.content);
        }

        // the same from a purchase's detail: the report names the buyer
        synchronized (server.store()) {
            // The purchase detail reads an int "purchaseid" preference, while the supply detail
            // reads the string "supplyid".
            PrefUtils.setInt(RuntimeEnvironment.getApplication(), "purchaseid", server.area(PurchaseApi.class).publish(server.store(),
                    seller, "10101", "1", "50", "吨", "山东省 潍坊市", 15).id);
        }
        PurchaseDetailActivity purchase = start(PurchaseDetailActivity.class);
        waitFor(() -> texts(purchase).contains(seller.nickname));
        ReportActivity again = openReport(purchase);
        click(again, R.id.rl_use_problem);
        // The text is left empty here, since the reason alone is enough for a report.
        click(again, R.id.bt_post_feedback);
        toast("投诉成功");
        synchronized (server.store()) {
            // Both reports name the seller, because the seller also published the purchase.
            assertEquals(2, server.area(MyApi.class).complaints.stream().filter(n -> String.valueOf(seller.uid).equals(n.oid)).count());
        }
    }

    /** "my" tab shares the app through the share SDK and dials the service phone the login fetched. */
    @Test
    public void j34ShareAppAndDialServicePhone() {
        // The test logs in again through the login screen because that is where the service phone
        // is fetched; it waits for the "servicephone" preference before using it.
        User user = login();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, user.phone);
        type(login, R.id.et_password, "123456");
        click(login, R.id.bt_login);
        MainPageActivity main = next(MainPageActivity.class);
        waitFor(() -> PrefUtils.getString(main, "servicephone", null) != null);
        click(main, R.id.tv_tab_my);

        click(main, R.id.rl_my_server_phone);
        // The service phone opens the dialer with ACTION_DIAL rather than placing the call.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-660-1234", dial.getDataString());

        click(main, R.id.rl_my_share);
        // Sharing reports success with a toast.
        toast("分享成功");
    }

    // ---- helpers ----

    /** The logged-in user (token) publishes a supply of apples as the app does; returns its id. */
    private static String publishSupply(String token) {
        // The parameters are the ones the app sends, and imgurl is a JSON string that holds one
        // image URL.
        JsonObject reply = call("supply/publishSupply", "token", token, "goodsid", "20101", "rule", "14", "count", "20",
                "unit", "吨", "price", "3.2", "address", "山东省 烟台市", "is_taxes", "0", "validday", "30",
                "imgurl", "{\"imgurl1\":\"" + server.baseUrl() + "files/none.jpg\"}");
        // The reply goes into the failure message, so a failing publish shows what the server
        // answered.
        assertEquals(reply.toString(), "0", reply.get("code").getAsString());
        // The reply's data field holds the new supply's id.
        return reply.get("data").getAsString();
    }

    /** A reviewer decides on the user's real-name application; the server tells the user in a system message. */
    private static void reviewed(User user, boolean pass) {
        // A bare application with only a pending status is enough for reviewUser to decide on it
        // and send the system message.
        synchronized (server.store()) {
            CertApi cert = server.area(CertApi.class);
            CertApi.Accred accred = new CertApi.Accred();
            accred.status = CertApi.USER_PENDING;
            cert.userAccreds.put(user.uid, accred);
            cert.reviewUser(server.store(), user, pass, "照片不清晰");
        }
    }

    /**
     * Counts the user's messages that are not yet read, taking the same lock as the other direct
     * server reads.
     */
    private static int unread(User user) {
        synchronized (server.store()) {
            return (int) server.store().messages(user).stream().filter(m -> !m.read).count();
        }
    }

    /** The screen's own adapter of a pull-to-refresh list (without the list's header and footer rows). */
    private static ListAdapter adapterOf(Activity activity, int id) {
        // A list with header or footer rows returns a HeaderViewListAdapter, and unwrapping it
        // makes position 0 the first data row; any other adapter is returned as it is.
        ListAdapter adapter = ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView().getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** Chooses 举报 in a detail screen's menu and opens the report form it starts. */
    private ReportActivity openReport(Activity detail) {
        // rl_quick_service opens the menu dialog, and the item whose text is the report label is
        // found in that dialog's view tree.
        click(detail, R.id.rl_quick_service);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报").performClick();
        return next(ReportActivity.class);
    }

    /** A list row as the list draws it (its own click listener included). */
    private static View row(ListAdapter adapter, int position) {
        // A null convertView makes the adapter build a new row on each call, so a row fetched
        // after a change shows the current data.
        return adapter.getView(position, null, null);
    }

    /** Waits until this toast shows (it may already have shown while the click settled). */
    private static void toast(String text) {
        // Polling, rather than reading the toast once, covers a reply that shows its toast only
        // after the click.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The main page on its "my" tab, once MyFragment has stored the user's record. */
    private MainPageActivity myTab() {
        // The "userbean" preference appears once the my tab has loaded the profile, and the
        // screens opened from that tab read it.
        MainPageActivity main = start(MainPageActivity.class);
        click(main, R.id.tv_tab_my);
        waitFor(() -> PrefUtils.getString(main, "userbean", null) != null);
        return main;
    }

    /** The "提交成功" dialog closes itself after two seconds, and its screen 200 ms later. */
    private static void closeSuccessDialog() {
        // ProgressDialog extends AlertDialog, so it is excluded to avoid matching the loading
        // spinner.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing();
        });
        // 2500 ms covers the two-second dialog timeout, the 200 ms finish that follows and a
        // margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, for comparison with
     * R.drawable values.
     */
    private static int imageOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
