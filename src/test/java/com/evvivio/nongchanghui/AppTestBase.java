package com.evvivio.nongchanghui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvivio.nongchanghui.application.SoftApplication;
import com.evvivio.nongchanghui.bean.CountryNameBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.Database;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;
import standin.server.User;

/**
 * Runs screens under Robolectric against one in-process server stand-in, which the app finds through
 * the nch.server setting that SoftApplication reads at start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StandInServer server;
    private static final AtomicInteger phones = new AtomicInteger();

    /** Runs before Robolectric creates each test's Application, so SoftApplication reads the setting. */
    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = new StandInServer();
            server.start(0);
            System.setProperty(SoftApplication.SERVER_PROPERTY, server.baseUrl());
        }
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** A phone number no other test uses. */
    protected static String newPhone() {
        return String.format("139%08d", phones.incrementAndGet() + (int) (System.nanoTime() % 1000) * 10000);
    }

    /** A user with a complete profile on the server, logged in as LoginActivity leaves it. */
    protected User login() {
        User user;
        synchronized (server.store()) {
            user = server.store().addUser(newPhone(), "123456");
            user.nickname = "测试" + user.uid;
            user.sex = "1";
            user.area = "山东省 潍坊市 寿光市";
            user.followGoods.add("1");
        }
        login(user);
        return user;
    }

    /** Leaves this server user logged in, as LoginActivity would (token, uid and phone in the settings). */
    protected static void login(User user) {
        String token;
        synchronized (server.store()) {
            token = server.store().issueToken(user);
        }
        Application app = RuntimeEnvironment.getApplication();
        PrefUtils.setString(app, "token", token);
        PrefUtils.setInt(app, "uid", user.uid);
        PrefUtils.setString(app, "phone", user.phone);
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** Waits until the app starts a screen of this type (skipping others) and opens it, as the system would. */
    protected <T extends Activity> T next(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return start(type, found[0]);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets replies land until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for a toast since the last click() and returns its text. */
    protected static String waitForToast() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        ShadowToast.reset();
        view.performClick();
        idle();
    }

    /** Clicks the view and returns the toast it brings (a reply landing while the click settles counts too). */
    protected static String toast(Activity activity, int id) {
        click(activity, id);
        return waitForToast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of a TextView on the screen. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts a user sees on the screen, in layout order. */
    protected static String texts(Activity activity) {
        return textsOf(activity.getWindow().getDecorView()).trim();
    }

    /** The visible texts of a view and its children, each followed by " | ", as texts(activity) gives them. */
    protected static String textsOf(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The view under this one showing exactly this text, or null. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing this text in the dialog. */
    protected static void clickText(Dialog dialog, String text) {
        assertNotNull(dialog);
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        idle();
    }

    /** Clicks item position of a list (or grid) once its data has come. */
    protected static void pick(Activity activity, int id, int position) {
        AbsListView list = (AbsListView) activity.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Hands the result of the finished child to the parent that started it, as the system would. */
    protected static void giveBack(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Taps a photo slot, chooses "从相册选择" and hands back a small picture from the gallery. */
    protected static void pickPhoto(Activity activity, int id) {
        click(activity, id);
        choosePicture(activity);
    }

    /** In the open "拍照 / 从相册选择" dialog, chooses the gallery and hands back a small picture from it. */
    protected static void choosePicture(Activity activity) {
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(1);
        idle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        idle();
    }

    private static File picture() {
        try {
            File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff336699);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Saves the server's regions in the app's database, as LoginActivity does. */
    protected static void saveRegions() {
        CountryNameBean regions;
        synchronized (server.store()) {
            regions = new Gson().fromJson("{\"data\":" + server.store().regions + "}", CountryNameBean.class);
        }
        for (CountryNameBean.DataBean region : regions.data) {
            Database.getInstance().save(region);
        }
    }

    /** Posts a form (name, value, ...) to the server as another client would; returns the reply. */
    protected static JsonObject call(String path, String... params) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = conn.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void closeScreens() throws Exception {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that finished itself is already gone
            }
        }
        SoftApplication.activityList.clear();
        // The app keeps these for its whole life; each test has a fresh Application and database.
        reset(HttpLoader.class, "requestQueue");
        reset(Database.class, "instance");
    }

    private static void reset(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(null);
        if (value instanceof com.android.volley.RequestQueue) {
            // replies still in flight must not reach the next test's screens
            ((com.android.volley.RequestQueue) value).cancelAll(request -> true);
            ((com.android.volley.RequestQueue) value).stop();
        }
        field.set(null, null);
    }
}
