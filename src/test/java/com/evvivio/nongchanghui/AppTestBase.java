package com.evvivio.nongchanghui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvivio.nongchanghui.application.SoftApplication;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.Database;
import com.evvivio.nongchanghui.utils.PrefUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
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
        String token;
        synchronized (server.store()) {
            user = server.store().addUser(newPhone(), "123456");
            user.nickname = "测试" + user.uid;
            user.sex = "1";
            user.area = "山东省 潍坊市 寿光市";
            user.followGoods.add("1");
            token = server.store().issueToken(user);
        }
        Application app = RuntimeEnvironment.getApplication();
        PrefUtils.setString(app, "token", token);
        PrefUtils.setInt(app, "uid", user.uid);
        PrefUtils.setString(app, "phone", user.phone);
        return user;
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

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The texts a user sees on the screen, in layout order. */
    protected static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString().trim();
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
