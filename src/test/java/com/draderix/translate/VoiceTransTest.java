/*
 * Robolectric tests of VoiceTransActivity's hold-to-talk button. hold() presses the button, makes
 * TransAsrClient hear the given words, and releases it. The tests then wait for the recognised
 * text and its translation to appear in their two views. hold is package-level and static, so
 * TransChatTest drives its own voice buttons the same way.
 */
package com.draderix.translate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.translate.asr.TransAsrClient;
import com.draderix.translate.ui.main.activity.VoiceTransActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Voice translation, holding the button while the speech SDK stand-in hears text. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTransTest {

    private ActivityController<VoiceTransActivity> controller;

    @Before
    public void setUp() {
        AppTestSupport.startServers();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().stop().destroy();
        }
    }

    /** Opens the screen and grants the permissions it asks for. */
    private VoiceTransActivity open() {
        controller = Robolectric.buildActivity(VoiceTransActivity.class).setup();
        AppTestSupport.grantRequested(controller.get());
        return controller.get();
    }

    /** Touch down on the button, the microphone hears the speech (null: silence), touch up. */
    static void hold(View button, String speech) {
        // Both events use downTime 0 and the point (5,5); the release comes 300 ms later in event
        // time. hear runs between the two events, while the button is still down.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        if (speech != null) {
            TransAsrClient.hear(speech);
        }
        button.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void holdingTheButtonShowsRecognisedTextAndTranslation() {
        VoiceTransActivity activity = open();
        TextView heard = activity.findViewById(R.id.et_fragment_text_trans_text);
        TextView translated = activity.findViewById(R.id.rv_general_photo_pic);

        hold(activity.findViewById(R.id.btn_activity_voice_click), "你好世界");
        // Waiting only on the translation view is enough; both views are checked once it has text.
        AppTestSupport.waitUntil("translation", () -> translated.getText().length() > 0);

        assertEquals("你好世界", heard.getText().toString());
        assertEquals("Hello world", translated.getText().toString());
    }

    @Test
    public void nothingHeardSaysSo() {
        VoiceTransActivity activity = open();
        TextView heard = activity.findViewById(R.id.et_fragment_text_trans_text);
        TextView translated = activity.findViewById(R.id.rv_general_photo_pic);

        // Passing null skips hear, so the button is released with nothing heard, and the screen
        // shows its no-speech message and "no voice".
        hold(activity.findViewById(R.id.btn_activity_voice_click), null);
        AppTestSupport.waitUntil("error 7001", () -> translated.getText().length() > 0);

        assertEquals("什么也没听到呀\n", heard.getText().toString());
        assertEquals("no voice", translated.getText().toString());
    }
}
