/*
 * Drives the account screens end to end under Robolectric against the test server set up by
 * AppTestBase. Each test opens a screen, types into fields, clicks, and follows each screen the
 * app starts with next(). It checks toasts and on-screen text, then checks the effect directly on
 * the server's user records. The server store is shared with the thread that answers requests, so
 * every lookup or change made from a test is done inside a synchronized block on it, except a few
 * direct field writes. Waits poll the main looper until async replies land, timing out after ten
 * seconds.
 */
package com.evvivio.nongchanghui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvivio.nongchanghui.activity.ChooseProductActivity;
import com.evvivio.nongchanghui.activity.CityNameActivity;
import com.evvivio.nongchanghui.activity.CityNameActivity3;
import com.evvivio.nongchanghui.activity.CountSafeActivity;
import com.evvivio.nongchanghui.activity.CountryAndCityNameActivity;
import com.evvivio.nongchanghui.activity.FindPasswordActivity;
import com.evvivio.nongchanghui.activity.FindPasswordAginActivity;
import com.evvivio.nongchanghui.activity.LoginActivity;
import com.evvivio.nongchanghui.activity.MainPageActivity;
import com.evvivio.nongchanghui.activity.MoreSettingActivity;
import com.evvivio.nongchanghui.activity.MyInfoActivity;
import com.evvivio.nongchanghui.activity.PersonalDataActivity;
import com.evvivio.nongchanghui.activity.RegisterActivity;
import com.evvivio.nongchanghui.activity.SafeVerifyActivity;
import com.evvivio.nongchanghui.activity.SafeVerifyPhoneActivity;
import com.evvivio.nongchanghui.activity.SwitchChangePassActivity;
import com.evvivio.nongchanghui.activity.UserDetailActivity;
import com.evvivio.nongchanghui.activity.VerifyNewPhoneActivity;
import com.evvivio.nongchanghui.activity.VerifySelfPhoneActivity;
import com.evvivio.nongchanghui.activity.WebActivity;
import com.evvivio.nongchanghui.bean.CountryNameBean;
import com.evvivio.nongchanghui.utils.Database;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.server.User;

/**
 * 账号区: 注册, 登录退出, 找回密码, 首页, 个人资料, 账户安全, 设置; 再加它们依赖的规则和出错路径.
 */
public class AccountJobsTest extends AppTestBase {

    /** 注册新手机号 (验证码错时被拒), 完善资料 (选地区), 选关注品类, 到首页. */
    @Test
    public void registerCompletesProfileAndFollowsGoods() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.bt_register);
        RegisterActivity register = next(RegisterActivity.class);
        // A number no other test has used, so the server does not refuse it as already registered.
        String phone = newPhone();
        type(register, R.id.et_phone, phone);
        assertEquals("禾苗网已经发送了验证码到您的手机", toast(register, R.id.bt_get_vcode));
        type(register, R.id.et_verification_code, "000000");
        type(register, R.id.et_login_password, "abc123");
        assertEquals("验证码错误", toast(register, R.id.bt_register1));
        assertNull(user(phone));

        // The code the server actually issued for this number when the get-code click ran.
        type(register, R.id.et_verification_code, server.lastCode(phone));
        click(register, R.id.bt_register1);
        PersonalDataActivity personal = next(PersonalDataActivity.class);
        type(personal, R.id.et_name, "李四");
        type(personal, R.id.et_company_name, "寿光果蔬");
        click(personal, R.id.rl_location);
        CountryAndCityNameActivity province = next(CountryAndCityNameActivity.class);
        // Each picker waits for its list data and takes the first entry, which gives the expected
        // location "北京市 北京市 东城区".
        pick(province, R.id.lv_country_name, 0);
        CityNameActivity city = next(CityNameActivity.class);
        pick(city, R.id.lv_country_name, 0);
        CityNameActivity3 county = next(CityNameActivity3.class);
        pick(county, R.id.lv_country_name, 0);
        // Results go back innermost first, as the system delivers them when each child finishes.
        // The location shown on the profile screen depends on all three hand-backs.
        giveBack(county, city);
        giveBack(city, province);
        giveBack(province, personal);
        assertEquals("北京市 北京市 东城区", text(personal, R.id.tvLocation));
        click(personal, R.id.bt_next_step);

        ChooseProductActivity choose = next(ChooseProductActivity.class);
        assertEquals("选择关注", text(choose, R.id.center_tittle));
        // Grid positions 0 and 2 are stored as followed goods "1" and "3", as the last assertion
        // checks.
        pick(choose, R.id.gv_product_choose, 0);
        pick(choose, R.id.gv_product_choose, 2);
        click(choose, R.id.bt_done);
        next(MainPageActivity.class);
        User user = user(phone);
        assertTrue(user.checkPassword("abc123"));
        assertEquals("李四 寿光果蔬 北京市 北京市 东城区", user.nickname + " " + user.companyname + " " + user.area);
        assertEquals(Arrays.asList("1", "3"), user.followGoods);
    }

    /** 密码错时显示服务器的话; 用对的密码登录到有四个页签的首页; 从更多设置退出回到登录页. */
    @Test
    public void logInAndOut() {
        User user = newUser("abc123");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, user.phone);
        // Differs from the real password only in its last character.
        type(login, R.id.et_password, "abc124");
        assertEquals("密码错误", toast(login, R.id.bt_login));
        MainPageActivity main = logIn(login, user.phone, "abc123");
        // The tab labels come last in layout order. The full screen text is the failure message,
        // so a mismatch shows what was on screen.
        assertTrue(texts(main), texts(main).endsWith("买 | 卖 | 消息 | 我的 |"));
        // The saved token must map back to the same user on the server, and the plain password
        // must not be kept in the settings.
        String token = PrefUtils.getString(main, "token", null);
        assertEquals(user, tokenUser(token));
        assertNull(PrefUtils.getString(main, "password", null));
        assertEquals(String.valueOf(user.uid), EMClient.getInstance().getCurrentUser());
        // The service phone and the regions list arrive by separate replies after login, so the
        // test waits until both are stored.
        waitFor(() -> "400-660-1234".equals(PrefUtils.getString(main, "servicephone", null))
                && !Database.getInstance().query(CountryNameBean.DataBean.class).isEmpty());

        click(main, R.id.tv_tab_my);
        click(main, R.id.rl_my_more_setting);
        MoreSettingActivity setting = next(MoreSettingActivity.class);
        click(setting, R.id.bt_exit_login);
        next(LoginActivity.class);
        // Logging out must make the server drop the token, not just clear it in the app.
        assertNull(tokenUser(token));
        assertNull(EMClient.getInstance().getCurrentUser());
        assertTrue(main.isFinishing() && setting.isFinishing());
    }

    /** 用验证码重设密码, 登录页随即用新密码登录. */
    @Test
    public void findPasswordThenLogIn() {
        User user = newUser("abc123");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        FindPasswordActivity find = next(FindPasswordActivity.class);
        type(find, R.id.et_find_phone, user.phone);
        assertEquals("农厂汇已经发送了验证码到您的手机", toast(find, R.id.bt_find_vcode));
        type(find, R.id.et_find_verification_code, server.lastCode(user.phone));
        // 验证码只对收到它的号码有效
        type(find, R.id.et_find_phone, newUser("abc123").phone);
        assertEquals("请输入正确的验证码", toast(find, R.id.bt_find_nextstep));
        type(find, R.id.et_find_phone, user.phone);
        click(find, R.id.bt_find_nextstep);
        FindPasswordAginActivity again = next(FindPasswordAginActivity.class);
        type(again, R.id.et_new_password, "xyz789");
        type(again, R.id.et_sure_password, "xyz789");
        click(again, R.id.bt_find_sure);
        // 登录页收到 FinishBusBean(2), 0.5 秒后用新密码自动登录
        waitLate(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertNull(PrefUtils.getString(next(MainPageActivity.class), "password", null));
        assertTrue(user.checkPassword("xyz789"));
        assertFalse(user.checkPassword("abc123"));
    }

    /** 页签切换; 消息页签上的未读数跟着 number (-1 时向服务器取); 首页只有一个 (singleTask). */
    @Test
    public void mainPageTabsAndUnreadLabel() throws Exception {
        User user = login();
        synchronized (server.store()) {
            // Gives the user one unread message on the server. MainPageActivity then fetches the
            // count because number is -1.
            server.store().push(user, 1, 1, "测试消息", "内容");
        }
        // number is static and outlives each screen. It is set back to -1 at the end so other
        // tests again fetch the count.
        MainPageActivity.number = -1;
        MainPageActivity main = start(MainPageActivity.class);
        // Reads the launch mode declared for the screen, which guarantees there is only one home
        // page.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(main.getComponentName(), 0).launchMode);
        TextView label = (TextView) main.findViewById(R.id.tv_unread_label);
        waitFor(() -> label.getVisibility() == View.VISIBLE);
        assertEquals("1", label.getText().toString());
        assertEquals(1, MainPageActivity.number);
        MainPageActivity.number = 120;
        main.updateUnreadLabel();
        // Counts above 99 are capped in the label. At zero, the next step hides it.
        assertEquals("99+", label.getText().toString());
        MainPageActivity.number = 0;
        main.updateUnreadLabel();
        assertEquals(View.GONE, label.getVisibility());
        MainPageActivity.number = -1;

        String[] tags = {"buy", "sale", "message", "my"};
        int[] tabs = {R.id.tv_tab_buy, R.id.tv_tab_sale, R.id.rl_tab_message, R.id.tv_tab_my};
        // Clicks the tabs in reverse order. After each click, only the clicked tab's fragment may
        // be visible. The fragment tag is the failure message.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(main, tabs[i]);
            for (int j = 0; j < tags.length; j++) {
                assertEquals(tags[j], i != j, main.getSupportFragmentManager().findFragmentByTag(tags[j]).isHidden());
            }
        }
    }

    /** 我的页显示本人; 我的信息里改昵称, 回到我的页后显示新的; 他人详情显示别的用户. */
    @Test
    public void profileShowsUserAndChangesNickname() {
        User user = login();
        MainPageActivity main = start(MainPageActivity.class);
        click(main, R.id.tv_tab_my);
        // The name comes from a server reply, so the test polls for it.
        waitFor(() -> user.nickname.equals(text(main, R.id.tv_user_name)));
        click(main, R.id.bt_edit);
        MyInfoActivity info = next(MyInfoActivity.class);
        // Shows sex and area as set by login(): sex "1" appears as "男".
        assertTrue(texts(info), texts(info).contains("男 | 所在地区 | 山东省 潍坊市 寿光市"));
        type(info, R.id.et_my_name, "王五");
        assertEquals("修改成功", toast(info, R.id.tv_right_text));
        // A successful save closes the info screen.
        assertTrue(info.isFinishing());
        assertEquals("王五", user.nickname);
        // Pausing and resuming the home page runs its onResume again, which is when the new
        // nickname has to show.
        Instrumentation system = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        system.callActivityOnPause(main);
        system.callActivityOnResume(main);
        waitFor(() -> "王五".equals(text(main, R.id.tv_user_name)));

        User other = newUser("123456");
        other.area = "河北省 石家庄市 长安区";
        // The detail screen gets the other user's id through the otherid setting.
        PrefUtils.setInt(main, "otherid", other.uid);
        UserDetailActivity detail = start(UserDetailActivity.class);
        waitFor(() -> other.nickname.equals(text(detail, R.id.tv_user_name)));
        assertEquals(other.area, text(detail, R.id.tv_user_location));
    }

    /** 在账户与安全里换手机号, 重新登录后用原密码和验证码换密码; 旧密码不能再登录. */
    @Test
    public void changePhoneAndPassword() {
        User user = newUser("123456");
        String oldPhone = user.phone;
        MainPageActivity main = logIn(start(LoginActivity.class), oldPhone, "123456");
        CountSafeActivity safe = openSafety(main);
        click(safe, R.id.rl_change_phone);
        VerifySelfPhoneActivity self = next(VerifySelfPhoneActivity.class);
        // Only the request matters here. It makes the server issue a code for the old phone.
        toast(self, R.id.bt_verify_get_vcode);
        type(self, R.id.et_verify_code, server.lastCode(oldPhone));
        click(self, R.id.bt_verify_phone_nextstep);
        VerifyNewPhoneActivity bind = next(VerifyNewPhoneActivity.class);
        String phone = newPhone();
        type(bind, R.id.et_verify_phone, phone);
        toast(bind, R.id.bt_new_verify_get_vcode);
        type(bind, R.id.et_new_verify_code, server.lastCode(phone));
        assertEquals("修改手机号成功", toast(bind, R.id.bt_verify_phone_done));
        // The server changed the existing record's phone in place.
        assertEquals(phone, user.phone);
        LoginActivity login = next(LoginActivity.class);
        // After the switch, the old number is unknown to the server.
        assertEquals("该手机号未注册", logInFails(login, oldPhone, "123456"));

        // The password is unchanged, so the new phone logs in with "123456".
        safe = openSafety(logIn(login, phone, "123456"));
        click(safe, R.id.rl_change_password);
        click(next(SwitchChangePassActivity.class), R.id.rl_change_by_password);
        SafeVerifyActivity verify = next(SafeVerifyActivity.class);
        type(verify, R.id.et_your_password, "123457");
        // The old password is checked before the code-and-new-password step opens.
        assertEquals("密码错误", toast(verify, R.id.bt_verify_nextstep));
        type(verify, R.id.et_your_password, "123456");
        click(verify, R.id.bt_verify_nextstep);
        SafeVerifyPhoneActivity change = next(SafeVerifyPhoneActivity.class);
        toast(change, R.id.bt_safe_verify_get_vcode);
        type(change, R.id.et_safe_verify_code, server.lastCode(phone));
        type(change, R.id.et_safe_password, "654321");
        type(change, R.id.et_safe_again_password, "654321");
        assertEquals("密码修改成功，请重新登录", toast(change, R.id.bt_safe_verify_submit));
        login = next(LoginActivity.class);
        // Once the password is changed, the old one is refused and only "654321" works.
        assertEquals("密码错误", logInFails(login, phone, "123456"));
        logIn(login, phone, "654321");
    }

    /** 推送开关经 other/isPush 存到服务器; 清除缓存; 帮助中心打开网页. */
    @Test
    public void settingsPushCacheAndHelp() throws IOException {
        User user = login();
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        MoreSettingActivity setting = start(MoreSettingActivity.class);
        // The first tap turns the setting on and stores "0" on the server. The second stores "1".
        // The server is updated by an async request, so each value is polled.
        assertEquals("消息免提醒开启", toast(setting, R.id.ib_message_cherk));
        waitFor(() -> "0".equals(user.push));
        assertEquals("消息免提醒关闭", toast(setting, R.id.ib_message_cherk));
        waitFor(() -> "1".equals(user.push));

        assertEquals("2.0KB", text(setting, R.id.cacheSize));
        click(setting, R.id.rl_clear_cache);
        // Clearing the cache waits for this confirmation dialog.
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("0B", text(setting, R.id.cacheSize));
        assertFalse(cached.exists());

        click(setting, R.id.rl_help_center);
        WebActivity web = next(WebActivity.class);
        assertEquals("帮助中心", text(web, R.id.center_tittle));
        // The help page is loaded from the server's base address plus "help".
        assertEquals(server.baseUrl() + "help", shadowOf((WebView) web.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }

    /** 登录和注册拒绝的输入: 本机查手机号和密码长度, 服务器查未注册、被暂停、已注册. */
    @Test
    public void logInAndRegisterRefuseBadInput() {
        User user = newUser("123456");
        LoginActivity login = start(LoginActivity.class);
        // Empty phone and a five-character password are refused by the app before any request.
        assertEquals("请输入正确的手机号", logInFails(login, "", "123456"));
        assertEquals("请输入6-20位的数字或字母的密码", logInFails(login, user.phone, "12345"));
        assertEquals("该手机号未注册", logInFails(login, newPhone(), "123456"));
        // Set on the server record, so only the login reply can report it.
        user.disabled = true;
        assertEquals("您的帐号已被暂停使用", logInFails(login, user.phone, "123456"));

        click(login, R.id.bt_register);
        RegisterActivity register = next(RegisterActivity.class);
        // Eleven digits, yet refused by the app's own phone format check.
        type(register, R.id.et_phone, "12345678901");
        assertEquals("请输入正确的手机号", toast(register, R.id.bt_get_vcode));
        type(register, R.id.et_phone, user.phone);
        // An existing number gets no code, and the register button stays disabled.
        assertEquals("该用户已存在", toast(register, R.id.bt_get_vcode));
        assertNull(server.lastCode(user.phone));
        assertFalse(register.findViewById(R.id.bt_register1).isEnabled());
        type(register, R.id.et_phone, newPhone());
        type(register, R.id.et_verification_code, "123456");
        type(register, R.id.et_login_password, "12345");
        // A five-character password is refused on registration too.
        assertEquals("请设置6-20位的密码", toast(register, R.id.bt_register1));
        // 第二位是 6 或 9 的号码也能要验证码
        String phone = "199" + newPhone().substring(3);
        type(register, R.id.et_phone, phone);
        assertEquals("禾苗网已经发送了验证码到您的手机", toast(register, R.id.bt_get_vcode));
        assertNotNull(server.lastCode(phone));
    }

    /** 完善资料逐项要求姓名、公司、地区, 姓名要 2-10 个字 (不足时不提交); 关注至少选一类. */
    @Test
    public void profileStepsRefuseMissingFields() {
        User user = login();
        synchronized (server.store()) {
            user.nickname = null;
        }
        PersonalDataActivity personal = start(PersonalDataActivity.class);
        assertEquals("请输入您的名字", toast(personal, R.id.bt_next_step));
        type(personal, R.id.et_name, "李四");
        assertEquals("请输入公司的名字", toast(personal, R.id.bt_next_step));
        type(personal, R.id.et_company_name, "寿光果蔬");
        assertEquals("请输选择地区", toast(personal, R.id.bt_next_step));
        ((TextView) personal.findViewById(R.id.tvLocation)).setText("山东省 潍坊市 寿光市");
        type(personal, R.id.et_name, "李");
        assertEquals("姓名长度必须在2-10位", toast(personal, R.id.bt_next_step));
        // Waits half a second of wall-clock time. Only the one toast from the short-name check may
        // appear, so no submit reply produced a second one.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(user.nickname);

        // Opened on its own, with the single_mode extra in its intent.
        ChooseProductActivity choose = start(ChooseProductActivity.class,
                new android.content.Intent(personal, ChooseProductActivity.class).putExtra("single_mode", true));
        pick(choose, R.id.gv_product_choose, 0);
        // Picking the same item twice turns it off again, leaving nothing selected.
        pick(choose, R.id.gv_product_choose, 0);
        assertEquals("请选择关注产品", toast(choose, R.id.bt_done));
        // With no choice made, the screen must stay open.
        assertFalse(choose.isFinishing());
    }

    /** 在登录页填手机号和密码登录, 到首页. */
    private MainPageActivity logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.bt_login);
        return next(MainPageActivity.class);
    }

    /**
     * Only reads the toast; no screen is expected to follow a failed login.
     */
    private static String logInFails(LoginActivity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        return toast(login, R.id.bt_login);
    }

    /** 首页 -> 我的 -> 更多设置 -> 账户与安全. */
    private CountSafeActivity openSafety(MainPageActivity main) {
        click(main, R.id.tv_tab_my);
        click(main, R.id.rl_my_more_setting);
        click(next(MoreSettingActivity.class), R.id.rl_count_safe);
        return next(CountSafeActivity.class);
    }

    /** 像 waitFor, 但让时钟也走, postDelayed 的任务才会跑. */
    private static void waitLate(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static User user(String phone) {
        synchronized (server.store()) {
            return server.store().userByPhone(phone);
        }
    }

    private static User tokenUser(String token) {
        synchronized (server.store()) {
            return server.store().userByToken(token);
        }
    }

    /** 资料完整、用这个密码的新用户. */
    private static User newUser(String password) {
        // The user is added and filled in under one lock, so request threads never see a half-made
        // record.
        synchronized (server.store()) {
            User user = server.store().addUser(newPhone(), password);
            user.nickname = "用户" + user.uid;
            user.followGoods.add("1");
            return user;
        }
    }
}
