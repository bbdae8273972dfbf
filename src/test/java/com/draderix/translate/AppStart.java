/*
 * Launches the app in Robolectric and walks its startup screens. It resolves the launcher
 * activity, builds each activity through setup, prints every visible text and any showing dialog,
 * then waits for the next started intent. The walk ends at MainActivity, after six screens, or
 * when a screen starts nothing within 15 seconds. On the guide screen it jumps to the last page
 * and clicks.
 */
package com.draderix.translate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): boots the app in Robolectric from the manifest's launcher activity, with
 * the stub servers running, and prints what each screen shows until the main screen is up.
 * Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The servers come up before any activity, so requests made during startup reach them.
        stubserver.StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // The first launcher match becomes the first screen, reusing the same intent with an
        // explicit class.
        Intent next = launcher.setClassName(app, found.get(0).activityInfo.name);
        for (int screen = 0; screen < 6 && next != null; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, postCreate, resume and visible in that order.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            print(activity);
            if (activity.getClass().getSimpleName().equals("MainActivity")) {
                return;
            }
            next = waitForNextScreen(app, activity);
        }
    }

    private static Intent waitForNextScreen(Application app, Activity activity) throws InterruptedException {
        // The deadline is in real time; each pass also advances the main looper 100 ms on
        // Robolectric's clock.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Starts made through the application context are checked first, then those made by
            // the activity itself.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started == null) {
                started = shadowOf(activity).getNextStartedActivity();
            }
            if (started != null) {
                return started;
            }
            if (activity.getClass().getSimpleName().equals("GuideActivity")) {
                clickLastGuidePage(activity);
            }
            // A real sleep lets worker threads, such as network calls, make progress between
            // looper passes.
            Thread.sleep(50);
        }
        System.out.println("(no next screen within 15 s)");
        return null;
    }

    /** The guide waits for the user: go to its last page and press the button there. */
    private static void clickLastGuidePage(Activity activity) {
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.viewPager);
        // Passing false jumps without animation, so idling once is enough for the last page to be
        // laid out.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        List<View> buttons = new ArrayList<>();
        collect(pager, buttons);
        System.out.println("  [the user pages to the last guide page and presses it]");
        for (View v : buttons) {
            // The first clickable, visible view in depth-first order is pressed; if there is none,
            // nothing happens and the wait loop retries.
            if (v.isClickable() && v.isShown()) {
                v.performClick();
                return;
            }
        }
    }

    private static void collect(View view, List<View> out) {
        // Pre-order walk: a parent is added before its children.
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void print(Activity activity) {
        // Idling first runs tasks posted during setup, so texts they set appear in the output.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(activity.getWindow().getDecorView());
        // Only the most recent dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  -- dialog --");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (View v : views) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                // Line breaks become " / " so each text stays on one output line.
                System.out.println("  " + ((TextView) v).getText().toString().replace("\n", " / "));
            }
        }
    }
}
