/*
 * Drives the home tab of MainActivity: typed text, the two language pickers, the swap button, the
 * translate button, three shortcut buttons and a four-card pager. Each is checked by the Intent or
 * toast it produces. setUp builds MainActivity, runs the main looper until the WordFragment view
 * exists and drains the intents started during startup, so nextStarted in a test returns only what
 * that test's taps started. labels and extras turn the two language labels and a started Intent
 * into lists that one assertEquals can compare.
 */
package com.draderix.translate;

import static com.draderix.translate.AppTestSupport.click;
import static com.draderix.translate.AppTestSupport.lastToast;
import static com.draderix.translate.AppTestSupport.nextStarted;
import static com.draderix.translate.AppTestSupport.pickLanguage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.draderix.translate.ui.main.activity.MainActivity;
import com.draderix.translate.ui.main.activity.TextTransActivity;
import com.draderix.translate.ui.main.activity.TransChatActivity;
import com.draderix.translate.ui.main.activity.TransCollectActivity;
import com.draderix.translate.ui.main.activity.VoiceTransActivity;
import com.draderix.translate.ui.main.activity.ocr.GeneralActivity;
import com.draderix.translate.ui.main.adapter.CardAdapter;
import com.draderix.translate.ui.main.fragment.WordFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The home page (WordFragment, the first tab of MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity main;
    private View home;

    @Before
    public void setUp() {
        AppTestSupport.startServers();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs pending main-thread work so the fragment is attached and its view can be looked up
        // by tag.
        shadowOf(Looper.getMainLooper()).idle();
        home = main.getSupportFragmentManager().findFragmentByTag(WordFragment.TAG).requireView();
        while (nextStarted() != null) {
            // only what the home page starts counts below
        }
    }

    private List<String> labels() {
        return Arrays.asList(((TextView) home.findViewById(R.id.tv_fragment_home_language_one)).getText().toString(),
                ((TextView) home.findViewById(R.id.tv_fragment_home_language_two)).getText().toString());
    }

    private static List<String> extras(Intent started) {
        return Arrays.asList(started.getComponent().getClassName(), started.getStringExtra("trans_text"),
                started.getStringExtra("language_one"), started.getStringExtra("language_two"));
    }

    @Test
    public void typedTextAndPickedLanguagesGoToTextTranslation() {
        ((EditText) home.findViewById(R.id.et_fragment_home_trans_text)).setText("  good morning ");
        // Picks chooser row 2 as the source and row 1 as the target.
        pickLanguage(main, home.findViewById(R.id.ll_fragment_home_lag_type1), 2);
        pickLanguage(main, home.findViewById(R.id.ll_fragment_home_lag_type2), 1);
        assertEquals(Arrays.asList("English", "中文"), labels());
        click(home.findViewById(R.id.iv_fragment_home_language_switch));
        // The swap exchanges the two labels, and the codes move with them.
        assertEquals(Arrays.asList("中文", "English"), labels());

        click(home.findViewById(R.id.btn_fragment_home_trans));
        // The text is trimmed before sending; after the swap the source is row 1's code cht and
        // the target is row 2's code en.
        assertEquals(Arrays.asList(TextTransActivity.class.getName(), "good morning", "cht", "en"), extras(nextStarted()));
    }

    @Test
    public void buttonsAndTheFourCardsOpenTheirScreens() {
        // Taps 0 to 2 are the three buttons and taps 3 to 6 the four cards, each paired by index
        // with the screen and the "type" extra it must start; null means no type extra.
        int[] buttons = {R.id.iv_fragment_word_camera, R.id.iv_fragment_word_college, R.id.iv_fragment_word_voice};
        Class<?>[] screens = {GeneralActivity.class, TransCollectActivity.class, VoiceTransActivity.class,
                GeneralActivity.class, TransChatActivity.class, GeneralActivity.class, VoiceTransActivity.class};
        String[] types = {"camera", null, null, "camera", null, "photo", null};
        ViewPager pager = home.findViewById(R.id.vp_fragment_word_card);
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 0; i < 7; i++) {
            if (i < 3) {
                click(home.findViewById(buttons[i]));
            } else {
                // Tap i shows card i - 3 without animation; idling the looper lets the pager lay
                // out that page before the card view is fetched.
                pager.setCurrentItem(i - 3, false);
                shadowOf(Looper.getMainLooper()).idle();
                click(((CardAdapter) pager.getAdapter()).getCardViewAt(i - 3));
            }
            Intent started = nextStarted();
            assertEquals("tap " + i, screens[i].getName(), started.getComponent().getClassName());
            assertEquals("tap " + i, types[i], started.getStringExtra("type"));
        }
    }

    /** Blank input starts nothing; the source "auto" cannot be swapped into the target. */
    @Test
    public void blankInputAndSwappingAutoAreRefused() {
        ((EditText) home.findViewById(R.id.et_fragment_home_trans_text)).setText("   ");
        // Whitespace-only input is refused with a toast and starts no screen.
        click(home.findViewById(R.id.btn_fragment_home_trans));
        assertEquals("请输入要翻译的内容", lastToast());
        assertNull(nextStarted());

        List<String> before = labels();
        // With the default source auto, the swap is refused and both labels stay as they were.
        click(home.findViewById(R.id.iv_fragment_home_language_switch));
        assertEquals("更换的目标不能为自动检测", lastToast());
        assertEquals(before, labels());

        ((EditText) home.findViewById(R.id.et_fragment_home_trans_text)).setText("hello");
        click(home.findViewById(R.id.btn_fragment_home_trans));
        // With no picks the defaults are sent: source auto, target zh.
        assertEquals(Arrays.asList(TextTransActivity.class.getName(), "hello", "auto", "zh"), extras(nextStarted()));
    }
}
