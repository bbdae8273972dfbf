/*
 * Robolectric tests of TransChatActivity's two-sided chat. Speech fed through VoiceTransTest.hold,
 * or text typed into the input dialog, becomes translated rows in rv_activity_trans_chat; a row
 * can be played, and the clear button empties the list. Each test builds the activity through the
 * controller field, which tearDown drains and destroys. Language picks are checked through the
 * head images' source drawables and the toasts shown.
 */
package com.draderix.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderix.translate.ui.main.activity.TransChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Chat translation, typed and spoken rows on both sides, play, clear, languages zh/en/jp. */
@RunWith(RobolectricTestRunner.class)
public class TransChatTest {

    /**
     * Set by whichever test builds the activity. It stays null if building fails, which is why
     * tearDown checks it.
     */
    private ActivityController<TransChatActivity> controller;

    @Before
    public void setUp() {
        // Runs before every test, so whatever AppTestSupport.startServers sets up is ready before
        // the screen is created.
        AppTestSupport.startServers();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs the main-looper tasks still posted while the activity is alive, then takes it
            // through pause, stop and destroy.
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().stop().destroy();
        }
    }

    /** Opens the screen and grants the permissions it asks for. */
    private TransChatActivity open() {
        // setup() takes the activity through create, start, resume and visible, and the screen
        // makes its permission request during this step; grantRequested then answers that request.
        controller = Robolectric.buildActivity(TransChatActivity.class).setup();
        AppTestSupport.grantRequested(controller.get());
        return controller.get();
    }

    @Test
    public void typedAndSpokenTextBecomeRowsThatPlayAndClear() {
        TransChatActivity activity = open();
        // Waiting on the English text, rather than sleeping, covers the asynchronous translation
        // of the left side's speech.
        VoiceTransTest.hold(activity.findViewById(R.id.iv_fragment_text_trans_language_voice_left), "你好");
        AppTestSupport.waitUntil("spoken row", () -> AppTestSupport.texts(activity).contains("Hello"));

        VoiceTransTest.hold(activity.findViewById(R.id.iv_fragment_text_trans_language_voice_right), "thank you");
        AppTestSupport.waitUntil("right spoken row", () -> AppTestSupport.texts(activity).contains("谢谢"));

        // Opens the right side's input dialog; getLatestDialog returns it so its field and confirm
        // button can be driven directly.
        AppTestSupport.click(activity.findViewById(R.id.iv_fragment_text_trans_language_dialog_right));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_dialog_export_text_desc)).setText("good morning");
        dialog.findViewById(R.id.tv_dialog_mine_change_out_login_confirm).performClick();
        AppTestSupport.waitUntil("typed row", () -> AppTestSupport.texts(activity).contains("早上好"));
        List<String> texts = AppTestSupport.texts(activity);
        // The first spoken pair is left out of this list; the count of three below (two spoken
        // rows plus one typed row) covers it.
        assertTrue(texts.toString(), texts.containsAll(List.of("thank you", "谢谢", "good morning", "早上好")));
        RecyclerView rows = activity.findViewById(R.id.rv_activity_trans_chat);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Scrolling and idling lay out row 0. findViewHolderForAdapterPosition returns null for a
        // position that has no bound view holder.
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_activity_trans_play_ex).performClick();
        AppTestSupport.waitUntil("spoken wave", () -> { // the TTS stand-in's espeak-ng output
            // Playback is proven by a tts_ file in the cache dir longer than 44 bytes. That is the
            // size of a canonical WAV header, so the file holds some audio data.
            File[] waves = activity.getCacheDir().listFiles((dir, name) -> name.startsWith("tts_"));
            return waves != null && waves.length > 0 && waves[0].length() > 44;
        });

        AppTestSupport.click(activity.findViewById(R.id.tv_text_trans_clear));
        // Checked right after the click with no wait, so clearing must empty the adapter
        // synchronously.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertFalse(AppTestSupport.texts(activity).contains("Hello"));
    }

    @Test
    public void aVoiceButtonWithAPermissionDeniedDoesNothing() {
        controller = Robolectric.buildActivity(TransChatActivity.class).setup();
        TransChatActivity activity = controller.get();
        // This test answers the request itself instead of calling open(). The results array starts
        // all zeros, which is PERMISSION_GRANTED, so only index 1 becomes denied (-1).
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        results[1] = PackageManager.PERMISSION_DENIED; // the microphone
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);

        VoiceTransTest.hold(activity.findViewById(R.id.iv_fragment_text_trans_language_voice_left), null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.findViewById(R.id.rv_activity_trans_chat);
        // With the microphone refused, a press and release that hears nothing must leave zero
        // rows.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void onlyChineseEnglishAndJapaneseArePicked() {
        TransChatActivity activity = open();
        ImageView one = activity.findViewById(R.id.iv_activity_trans_play_one_head);
        ImageView two = activity.findViewById(R.id.iv_activity_trans_play_two_head);

        AppTestSupport.pickLanguage(activity, one, 4); // Deutsch
        // A refused pick shows this toast, and the left head keeps its icon_china drawable.
        assertEquals("您选择语种不支持", AppTestSupport.lastToast());
        assertEquals(R.drawable.icon_china, shadowOf(one.getDrawable()).getCreatedFromResId());

        AppTestSupport.pickLanguage(activity, two, 7); // 日本語
        assertEquals(R.drawable.icon_japan, shadowOf(two.getDrawable()).getCreatedFromResId());
        // The accepted pick adds no toast, so the count stays at the one left by the refused pick.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
