/*
 * Covers the start-up path: SplashActivity as the launcher entry, its stay of at least 1.5 s, and
 * where it goes next. It goes to the guide on first use and to MainActivity after that; the
 * guide's own button is checked too. Each splash is built and handed to leave, which waits for it
 * to finish and returns the class of the Intent it started. Back-end answers are set per test with
 * backendAnswering and reset after each test. The first-use flag and the channel meta-data are
 * changed directly before the splash is built.
 */
package com.draderix.translate;

import static com.draderix.translate.AppTestSupport.click;
import static com.draderix.translate.AppTestSupport.nextStarted;
import static com.draderix.translate.AppTestSupport.texts;
import static com.draderix.translate.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.draderix.translate.ui.main.activity.GuideActivity;
import com.draderix.translate.ui.main.activity.MainActivity;
import com.draderix.translate.ui.main.activity.SplashActivity;
import com.draderix.translate.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The splash screen and its decision, the guide. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The test application, whose preferences and package info the tests change.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.startServers();
    }

    @After
    public void tearDown() throws Exception {
        // Restores the default back-end answer, so a test that changed it does not affect the next
        // one.
        AppTestSupport.backendReset();
    }

    /** The manifest launcher shows the app name, asks the back end (switch "0") and on first use opens the guide. */
    @Test
    public void launcherShowsNameThenGuideOnFirstUse() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity matching the launcher intent in this package must be the splash.
        assertEquals(SplashActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertTrue(texts(splash).containsAll(List.of("实时翻译", "Copyright © 2020 实时翻译")));
        assertEquals(GuideActivity.class.getName(), leave(splash));
        // Reaching the guide also clears the first-use flag, so the next launch skips the guide.
        assertFalse(PreferenceUtils.getBoolean(app, "IS_FIRST_USE", true));
    }

    /** Once the guide was seen: switch "0", no answer, and switch "1" (the ad stand-in fills nothing) all lead to the main screen. */
    @Test
    public void splashDecision() throws Exception {
        PreferenceUtils.putBoolean(app, "IS_FIRST_USE", false);
        assertEquals(MainActivity.class.getName(), leave(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        // null makes the back end give no answer; the splash must still move on.
        AppTestSupport.backendAnswering(null);
        assertEquals(MainActivity.class.getName(), leave(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        AppTestSupport.backendAnswering("{\"code\":\"200\",\"msg\":\"success\",\"data\":{\"screenStatus\":\"1\"}}");
        assertEquals(MainActivity.class.getName(), leave(Robolectric.buildActivity(SplashActivity.class).setup().get()));
    }

    /** Without the channel meta-data entry, or without any meta-data, the splash still moves on after 1.5 s. */
    @Test
    public void splashMovesOnWithoutChannel() {
        PreferenceUtils.putBoolean(app, "IS_FIRST_USE", false);
        // Robolectric's mutable package info lets the test change the meta-data the splash reads:
        // first an empty Bundle, then none at all.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        assertEquals(MainActivity.class.getName(), leave(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        info.metaData = null;
        assertEquals(MainActivity.class.getName(), leave(Robolectric.buildActivity(SplashActivity.class).setup().get()));
    }

    /** The guide pages; only the last page has the button, which enters the main screen. */
    @Test
    public void guideLastPageEntersMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        // The pager starts on its first page, where no enter button is visible.
        assertTrue(enterButtons(pager).isEmpty());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Moving to the last page shows the page counter 3 / 3.
        assertTrue(texts(pager).contains("3 / 3"));
        List<View> enter = enterButtons(pager);
        assertEquals(1, enter.size());
        click(enter.get(0));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The tap also finishes the guide.
        assertTrue(guide.isFinishing());
    }

    /** Waits for the splash to move on, checks it stayed at least 1.5 s, and returns the screen it opened. */
    private static String leave(SplashActivity splash) {
        // The start time is taken before the wait, so the difference covers the splash's whole
        // stay from this point.
        long start = SystemClock.uptimeMillis();
        waitUntil("the splash to move on", splash::isFinishing);
        assertTrue(SystemClock.uptimeMillis() - start >= 1500);
        // The Intent the splash started names the next screen.
        return nextStarted().getComponent().getClassName();
    }

    /**
     * ViewPager keeps only the pages near the current one as children, so only those are searched;
     * pages without the button give null from findViewById and are skipped, as are hidden buttons.
     */
    private static List<View> enterButtons(ViewPager pager) {
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = ((ViewGroup) pager.getChildAt(i)).findViewById(R.id.btn_guide_page_enter);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                shown.add(button);
            }
        }
        return shown;
    }
}
