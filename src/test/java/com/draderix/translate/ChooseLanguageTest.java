/*
 * Drives the language chooser under Robolectric and checks that three things agree: its rows, the
 * name and code it hands back, and the labels the two translation screens show for that code. Each
 * test builds a fresh ChooseLanguageActivity and taps a row through the shared helpers. It then
 * reads the finished activity's result from its shadow. The second test then opens
 * TextTransActivity and TextTransHistoryActivity with the returned code as both languages, so one
 * build checks that code against both label views.
 */
package com.draderix.translate;

import static com.draderix.translate.AppTestSupport.click;
import static com.draderix.translate.AppTestSupport.row;
import static com.draderix.translate.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderix.translate.ui.main.activity.ChooseLanguageActivity;
import com.draderix.translate.ui.main.activity.TextTransActivity;
import com.draderix.translate.ui.main.activity.TextTransHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The language chooser, and the language arrays the translation screens share with it. */
@RunWith(RobolectricTestRunner.class)
public class ChooseLanguageTest {

    @Before
    public void setUp() {
        AppTestSupport.startServers();
    }

    @Test
    public void tapOnALanguageReturnsItsNameAndCode() {
        ChooseLanguageActivity chooser = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        RecyclerView list = chooser.findViewById(R.id.rv_activity_choose_language);
        // Thirteen rows, matching the 13 codes collected in the second test; rows 1 and 12 each
        // show exactly two texts, in this order.
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("中文", "繁體中文"), texts(row(list, 1)));
        assertEquals(Arrays.asList("ภาษาไทย", "泰语"), texts(row(list, 12)));

        // Row 6 must finish the chooser with result code 101 and the name and code extras below,
        // read back from the activity's shadow.
        click(row(list, 6));

        assertTrue(chooser.isFinishing());
        assertEquals(101, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals("한국어", result.getStringExtra("name"));
        assertEquals("kor", result.getStringExtra("english_name"));
    }

    /** Every code the chooser returns is shown by both translation screens under the chooser's name. */
    @Test
    public void translationScreensNameEveryChosenCodeAsTheChooserDoes() {
        List<String> codes = new ArrayList<>();
        // One fresh chooser per row, since each tap finishes the activity it was made on.
        for (int i = 0; i < 13; i++) {
            ChooseLanguageActivity chooser = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
            click(row(chooser.findViewById(R.id.rv_activity_choose_language), i));
            String name = shadowOf(chooser).getResultIntent().getStringExtra("name");
            String code = shadowOf(chooser).getResultIntent().getStringExtra("english_name");
            codes.add(code);
            for (Class<? extends Activity> screen : Arrays.asList(TextTransActivity.class, TextTransHistoryActivity.class)) {
                // The same code goes in as both languages, so both label views must show the name
                // the chooser returned.
                Intent open = new Intent().putExtra("language_one", code).putExtra("language_two", code);
                Activity a = Robolectric.buildActivity(screen, open).setup().get();
                List<String> labels = Arrays.asList(((TextView) a.findViewById(R.id.tv_fragment_text_trans_language_one)).getText().toString(),
                        ((TextView) a.findViewById(R.id.tv_fragment_text_trans_language_two)).getText().toString());
                // The message names the screen and the code, so a failure points at the mismatched
                // pair.
                assertEquals(screen.getSimpleName() + " " + code, Arrays.asList(name, name), labels);
            }
        }
        // Rows 2 and 3 both return "en", so the loop above also requires those two rows to return
        // the same name, since a screen shows one label per code.
        assertEquals(Arrays.asList("zh", "cht", "en", "en", "de", "fra", "kor", "jp", "ru", "spa", "pt", "ara", "th"), codes);
    }
}
