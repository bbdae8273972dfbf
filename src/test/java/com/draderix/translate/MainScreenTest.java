/*
 * Drives MainActivity under Robolectric against the back end that setUp starts and tearDown
 * resets. Tab switching is checked by which fragments are visible. The first-run dialog is checked
 * through its clickable spans, its buttons and the agreement flag in preferences. The update path
 * is checked through the dialog text, the downloaded apk and the back end's list of registrations.
 * That list is read over HTTP from getApplicationList, the apk is read as a zip holding
 * version.txt, and asynchronous work is awaited with waitUntil polling a condition.
 */
package com.draderix.translate;

import static com.draderix.translate.AppTestSupport.click;
import static com.draderix.translate.AppTestSupport.nextStarted;
import static com.draderix.translate.AppTestSupport.texts;
import static com.draderix.translate.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.draderix.translate.bean.BaseDataListBean;
import com.draderix.translate.ui.main.activity.MainActivity;
import com.draderix.translate.ui.main.fragment.CollectFragment;
import com.draderix.translate.ui.main.fragment.ExcelFragment;
import com.draderix.translate.ui.main.fragment.MineFragment;
import com.draderix.translate.ui.main.fragment.WordFragment;
import com.draderix.translate.ui.mine.activity.PrivateFileWebActivity;
import com.draderix.translate.ui.mine.activity.UserFileWebActivity;
import com.draderix.translate.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

/** The main screen's tabs, the first-run privacy dialog, registration and the update check. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Preference key under which agreeing to the first-run dialog is stored. The update tests set
     * it to true first so the first-run dialog never opens, which leaves
     * ShadowDialog.getLatestDialog free to return the update dialog or null.
     */
    private static final String AGREED = "frist_enter_main_private_agree";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.startServers();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.backendReset();
    }

    /** Home is shown first; each tab shows its own fragment and hides the others. */
    @Test
    public void fourTabsShowTheirFragments() throws Exception {
        AppTestSupport.backendAnswering(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Right after setup a one-element list means only the home fragment is visible and no
        // other tab's fragment shows.
        assertEquals(List.of(WordFragment.TAG), shownFragments(main));
        // tabs and tags are parallel arrays: clicking tabs[i] must leave exactly tags[i] visible.
        // The last pair goes back to home, which proves that switching away also hides
        // MineFragment again.
        int[] tabs = {R.id.rl_main_menu_market, R.id.rl_main_menu_data, R.id.rl_main_menu_three, R.id.rl_main_menu_one};
        String[] tags = {ExcelFragment.TAG, CollectFragment.TAG, MineFragment.TAG, WordFragment.TAG};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            assertEquals(List.of(tags[i]), shownFragments(main));
        }
    }

    /**
     * First run: the two links open the agreements; reject asks again and its cancel closes the screen;
     * agree stores the flag and the dialog does not come back.
     */
    @Test
    public void privacyDialog() throws Exception {
        AppTestSupport.backendAnswering(null);
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric starts each test with empty preferences, so the flag is unset and the
        // first-run dialog is the latest one shown.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        TextView desc = tip.findViewById(R.id.tv_dialog_main_first_tip_desc);
        Spanned text = (Spanned) desc.getText();
        Map<String, String> links = new HashMap<>();
        // Each clickable span is clicked and the started activity is paired with the span's own
        // text, so the map ties link wording to target screen whatever order the spans come in.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(desc);
            links.put(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString(),
                    nextStarted().getComponent().getClassName());
        }
        assertEquals(Map.of("《用户协议》", UserFileWebActivity.class.getName(),
                "《隐私政策》", PrivateFileWebActivity.class.getName()), links);

        // Cancel on the first dialog does not close the screen. It shows a second dialog, which
        // the identity check below tells apart from the first.
        click(tip.findViewById(R.id.tv_dialog_main_first_like_tip_cancel));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(!tip.isShowing() && again != tip && again.isShowing());
        click(again.findViewById(R.id.tv_dialog_main_first_like_reject_tip_cancel));
        // Cancelling the second dialog finishes the activity and stores no flag, so the next
        // launch shows the first dialog again.
        assertTrue(first.isFinishing());
        assertFalse(PreferenceUtils.getBoolean(app, AGREED, false));

        Robolectric.buildActivity(MainActivity.class).setup();
        tip = ShadowDialog.getLatestDialog();
        click(tip.findViewById(R.id.tv_dialog_main_first_like_tip_confirm));
        assertFalse(tip.isShowing());
        assertTrue(PreferenceUtils.getBoolean(app, AGREED, false));
        // Counting the shown dialogs before and after a third launch shows that, once the flag is
        // stored, no dialog is created at all.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /** The back end keeps the app's registration; told of version 2, the screen offers it and confirm downloads the apk. */
    @Test
    public void registersAndDownloadsNewerVersion() {
        PreferenceUtils.putBoolean(app, AGREED, true);
        // The count taken before launch lets the later wait look for a new entry, not for any
        // entry the back end already keeps.
        int before = registrations().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The update info arrives asynchronously after setup, so the dialog is polled for instead
        // of read at once.
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(texts(update.getWindow().getDecorView())
                .containsAll(List.of("版本号：1.1.0", "更新内容：修复已知问题，优化翻译速度")));
        click(update.findViewById(R.id.btn_dialog_activity_mine_version_confirm));
        assertFalse(update.isShowing());
        File apk = new File(Environment.getExternalStorageDirectory(), "interpret/appupdate.apk");
        // The file can be missing or half written while the download runs. holdsVersion stays
        // false until a whole zip with version.txt naming versionCode=2 can be read.
        waitUntil("the apk download", () -> holdsVersion(apk, 2));

        waitUntil("the registration", () -> registrations().size() > before);
        JsonArray all = registrations();
        // The newest registration is the array's last element. Its versionCode 1 is the installed
        // version that updateOnlyForNewerVersion compares against.
        JsonObject last = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("local", last.get("application").getAsString());
        assertEquals("1", last.get("versionCode").getAsString());
    }

    /** The update dialog needs a versionCode above the installed one (1). */
    @Test
    public void updateOnlyForNewerVersion() throws Exception {
        AppTestSupport.backendAnswering(null);
        PreferenceUtils.putBoolean(app, AGREED, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update response is passed in directly. version(1) equals the installed versionCode
        // 1, so no dialog appears; version(2) is higher, so one does.
        main.returnAppUpdateInfo(version(1));
        assertNull(ShadowDialog.getLatestDialog());
        main.returnAppUpdateInfo(version(2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Builds a response bean with code "200" from JSON. For code 2 the data has versionName "v2"
     * and versionCode 2; the apk URL is never fetched because the test does not confirm the
     * dialog.
     */
    private static BaseDataListBean version(int code) {
        return new Gson().fromJson("{\"code\":\"200\",\"data\":{\"versionName\":\"v" + code + "\",\"versionCode\":" + code
                + ",\"content\":\"c\",\"apkFileUrl\":\"http://127.0.0.1:1/a.apk\"}}", BaseDataListBean.class);
    }

    /**
     * Tags come in the fragment manager's order, and fragments that are added but not visible are
     * left out.
     */
    private static List<String> shownFragments(MainActivity main) {
        List<String> tags = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                tags.add(fragment.getTag());
            }
        }
        return tags;
    }

    /** The registrations the stub back end has kept. */
    private static JsonArray registrations() {
        // The host and port come from the stub server setup, so this reads the same back end the
        // app registered with.
        String url = "http://" + stubserver.StubServers.HOST + ":" + stubserver.StubServers.backendPort() + "/app/getApplicationList";
        try (InputStream in = new URL(url).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("data");
        } catch (IOException e) {
            // Wrapped as unchecked because registrations() also runs inside the waitUntil lambda,
            // which cannot throw checked exceptions.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A missing entry makes getEntry return null and getInputStream throw a NullPointerException.
     * That, like a zip that cannot be opened or read yet, yields false so waitUntil keeps polling.
     */
    private static boolean holdsVersion(File apk, int code) {
        try (ZipFile zip = new ZipFile(apk)) {
            return new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(), StandardCharsets.UTF_8)
                    .contains("versionCode=" + code);
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
