/*
 * Drives the app from its launcher entry to the main page in one pass. It resolves the package's
 * launch intent and checks that it targets the guide. It moves to the last of the three guide
 * pages and clicks that page's button, which must finish the guide. A demo user is then created in
 * the server store and logged in through the form. Each screen's visible texts are printed as it
 * is reached.
 */
package com.evvivio.nongchanghui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.evvivio.nongchanghui.activity.GuideActivity;
import com.evvivio.nongchanghui.activity.LoginActivity;
import com.evvivio.nongchanghui.activity.MainPageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.User;

/**
 * The app's start, also the README's start command: opens the launcher screen against the
 * server stand-in, pages through the guide, logs in a demo user and prints what each screen shows.
 */
public class StartTest extends AppTestBase {

    @Test
    public void launcherPagesThroughGuideToLoginAndMainPage() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
        GuideActivity guide = start(GuideActivity.class, launch);
        show(guide);

        ViewPager pager = (ViewPager) guide.findViewById(R.id.mviewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the third and last page, since the adapter count was just asserted to be 3.
        pager.setCurrentItem(2);
        idle();
        ViewGroup lastPage = (ViewGroup) pager.getChildAt(2);
        lastPage.getChildAt(1).performClick();
        assertTrue(guide.isFinishing());

        LoginActivity login = next(LoginActivity.class);
        show(login);
        User demo;
        // The user is created and its fields are set inside the store's monitor, as every store
        // edit in these tests is.
        synchronized (server.store()) {
            demo = server.store().addUser(newPhone(), "123456");
            demo.nickname = "张三";
            demo.followGoods.add("1");
        }
        type(login, R.id.et_phone, demo.phone);
        type(login, R.id.et_password, "123456");
        click(login, R.id.bt_login);
        show(next(MainPageActivity.class));
    }

    /**
     * Prints the screen's simple class name followed by all its collected texts, giving a readable
     * trace per screen.
     */
    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + texts(screen));
    }
}
