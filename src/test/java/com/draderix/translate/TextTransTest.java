/*
 * Covers TextTransActivity and TextTransHistoryActivity: translating typed or passed text, storing
 * and collecting pairs, copying, exporting files under DCIM, swapping languages, reading aloud and
 * surviving a non-JSON reply. Screens start from an intent whose extras (trans_text,
 * trans_two_text, language_one, language_two, isCollect) set up the pair. Checks read the result
 * view, the last toast, files on external storage or rows loaded from the DAO session. Translation
 * runs asynchronously, so every check on a result waits for the text first.
 */
package com.draderix.translate;

import static com.draderix.translate.AppTestSupport.click;
import static com.draderix.translate.AppTestSupport.daoSession;
import static com.draderix.translate.AppTestSupport.lastToast;
import static com.draderix.translate.AppTestSupport.pickLanguage;
import static com.draderix.translate.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.draderix.translate.bean.BaseTextBean;
import com.draderix.translate.bean.BaseTextCollectBean;
import com.draderix.translate.ui.main.activity.TextTransActivity;
import com.draderix.translate.ui.main.activity.TextTransHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** Text translation (TextTransActivity, TextTransHistoryActivity) through the stub translate server. */
@RunWith(RobolectricTestRunner.class)
public class TextTransTest {

    /**
     * Set in setUp, and the export checks build their expected file paths from it.
     */
    private File dcim;

    @Before
    public void setUp() {
        AppTestSupport.startServers();
        // the phone's camera folder; the screens make the pdf/doc/jpg/txt folders inside it
        dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // Robolectric starts with empty external storage, so the folder is created before the
        // screens add their subfolders inside it.
        dcim.mkdirs();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the input and taps translate. The result arrives later, so callers follow this with
     * waitForResult.
     */
    private static void translate(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_fragment_text_trans_text)).setText(text);
        click(a.findViewById(R.id.btn_fragment_text_trans_trans));
    }

    private static void waitForResult(Activity a, String expected) {
        // The wait needs an exact match, including the leading newline the screens put before each
        // result.
        waitUntil("translation " + expected, () -> shown(a, R.id.rv_general_photo_pic).equals(expected));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Taps export and the type, then confirms under the name typed (null keeps the offered one), which it returns. */
    private static String export(Activity a, int typeRow, String name) {
        // Clearing toasts first makes the wait below see only the toast from this export.
        ShadowToast.reset();
        click(a.findViewById(R.id.iv_activity_trans_export));
        // The first dialog chooses the file type. The dialog it opens then holds the file name
        // field and the confirm button.
        click(ShadowDialog.getLatestDialog().findViewById(typeRow));
        Dialog confirm = ShadowDialog.getLatestDialog();
        EditText fileName = confirm.findViewById(R.id.tv_dialog_export_text_desc);
        if (name != null) {
            fileName.setText(name);
        }
        click(confirm.findViewById(R.id.tv_dialog_mine_change_out_login_confirm));
        waitUntil("export", () -> lastToast() != null);
        assertEquals("导出成功", lastToast());
        // Read after confirming, so the returned name is the one the file was written under,
        // whether offered or typed.
        return fileName.getText().toString();
    }

    @Test
    public void translatesStoresCopiesCollectsAndExports() throws Exception {
        TextTransActivity a = open(TextTransActivity.class, new Intent());
        translate(a, "good morning\nthank you");
        waitForResult(a, "\n早上好\n谢谢");
        BaseTextBean row = daoSession().loadAll(BaseTextBean.class).get(0);
        // The stored row keeps the source, the result and the language pair, with the source type
        // auto because no source was picked.
        assertEquals(Arrays.asList("good morning\nthank you", "\n早上好\n谢谢", "auto", "zh"),
                Arrays.asList(row.getDescLanguageOne(), row.getDescLanguageTwo(), row.getTypeOne(), row.getTypeTwo()));

        click(a.findViewById(R.id.iv_activity_trans_copy));
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("\n早上好\n谢谢", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", lastToast());

        click(a.findViewById(R.id.iv_activity_trans_college));
        assertEquals("收藏成功", lastToast());
        assertEquals("\n早上好\n谢谢", daoSession().loadAll(BaseTextCollectBean.class).get(0).getDescLanguageTwo());

        String name = export(a, R.id.ll_export_text_txt, null);
        // The offered name is a fixed prefix followed by two-digit groups joined by a dash, a
        // space and colons.
        assertTrue(name, name.matches("新建文档\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The txt file holds the shown result exactly, leading newline included.
        assertEquals("\n早上好\n谢谢", read(new File(dcim, "txt/" + name + ".txt")));
    }

    /** PDF, WORD, JPG and TXT go to DCIM/pdf, doc, jpg, txt as <name>.<ext>, on both translation screens. */
    @Test
    public void exportsWriteNamedFilesIntoTheirFolders() throws Exception {
        TextTransActivity empty = open(TextTransActivity.class, new Intent());
        // Exporting before any translation is refused with a toast.
        click(empty.findViewById(R.id.iv_activity_trans_export));
        assertEquals("请确保翻译后有正确的文本", lastToast());

        int[] rows = {R.id.ll_export_text_pdf, R.id.ll_export_text_word, R.id.ll_export_text_jpg, R.id.ll_export_text_txt};
        String[] exts = {"pdf", "doc", "jpg", "txt"};
        // Expected file starts per type: a PDF header, an RTF header for the .doc file, nothing
        // for jpg (any non-empty file passes) and the result text for txt.
        String[] starts = {"%PDF", "{\\rtf", "", "\nHello"};
        Intent pair = new Intent().putExtra("trans_text", "你好").putExtra("language_one", "zh").putExtra("language_two", "en");
        // Both screens use the same pair. Names combine screen and index, such as
        // TextTransActivity2 for the jpg, so no file overwrites another.
        for (Class<? extends Activity> screen : Arrays.asList(TextTransActivity.class, TextTransHistoryActivity.class)) {
            Activity a = open(screen, pair);
            waitForResult(a, "\nHello");
            for (int i = 0; i < 4; i++) {
                String name = screen.getSimpleName() + i;
                export(a, rows[i], name);
                File file = new File(dcim, exts[i] + "/" + name + "." + exts[i]);
                assertTrue(file.getPath(), file.length() > 0 && read(file).startsWith(starts[i]));
            }
        }
    }

    /**
     * A reply that is not the API's JSON (a captive portal's page on the way) leaves the shown translation and the
     * screen working; on a device an exception on the translation thread would end the app.
     */
    @Test
    public void aReplyThatIsNotJsonKeepsTheTranslation() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // Any exception that ends a thread without its own handler is collected here rather than
        // lost, and checked at the end.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        AtomicInteger served = new AtomicInteger();
        // Port 0 lets the system choose a free port, read back through getAddress when the proxy
        // is set.
        HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        portal.createContext("/", exchange -> {
            served.incrementAndGet();
            byte[] page = "<html><body>请先登录</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        portal.start();
        ProxySelector direct = ProxySelector.getDefault();
        Intent pair = new Intent().putExtra("trans_text", "你好").putExtra("language_one", "zh").putExtra("language_two", "en");
        try {
            for (Class<? extends Activity> screen : Arrays.asList(TextTransActivity.class, TextTransHistoryActivity.class)) {
                Activity a = open(screen, pair);
                waitForResult(a, "\nHello");
                int before = served.get();
                // While the default ProxySelector points at the portal, connections that consult
                // it reach the portal, and served counts every request it answers.
                ProxySelector.setDefault(ProxySelector.of(portal.getAddress()));
                translate(a, "谢谢");
                // Waiting for the portal to answer shows the request went out and got the HTML
                // page before the checks below run.
                waitUntil("the portal's page", () -> served.get() > before);
                // The proxy is restored before the next translation so that it reaches the
                // translate server again.
                ProxySelector.setDefault(direct);
                // The earlier translation is still shown after the HTML reply.
                assertEquals("\nHello", shown(a, R.id.rv_general_photo_pic));
                translate(a, "谢谢");
                waitForResult(a, "\nThank you");
            }
        } finally {
            ProxySelector.setDefault(direct);
            Thread.setDefaultUncaughtExceptionHandler(old);
            portal.stop(0);
        }
        // An empty list means no thread died while either screen handled the HTML reply.
        assertEquals(Collections.emptyList(), crashes);
    }

    /** The source "auto" is never swapped; a picked source swaps with the target, labels and direction. */
    @Test
    public void swapIsRefusedForAutoAndTurnsThePairAround() {
        TextTransActivity a = open(TextTransActivity.class, new Intent());
        assertEquals("自动检测", shown(a, R.id.tv_fragment_text_trans_language_one));
        click(a.findViewById(R.id.iv_fragment_text_trans_language_switch));
        // Swapping while the source is auto-detect is refused with a toast, and both labels stay
        // as they were.
        assertEquals("更换的目标不能为自动检测", lastToast());
        assertEquals("自动检测", shown(a, R.id.tv_fragment_text_trans_language_one));
        assertEquals("中文", shown(a, R.id.tv_fragment_text_trans_language_two));

        // Entry 2 of the source list sets English as the source, which can then be swapped with
        // the target.
        pickLanguage(a, a.findViewById(R.id.ll_fragment_text_trans_lag_type1), 2);
        assertEquals("English", shown(a, R.id.tv_fragment_text_trans_language_one));
        click(a.findViewById(R.id.iv_fragment_text_trans_language_switch));
        assertEquals("中文", shown(a, R.id.tv_fragment_text_trans_language_one));
        assertEquals("English", shown(a, R.id.tv_fragment_text_trans_language_two));
        translate(a, "谢谢");
        waitForResult(a, "\nThank you");
        // After the swap the stored target type is en, so the swap changed the direction of
        // translation as well as the labels.
        assertEquals("en", daoSession().loadAll(BaseTextBean.class).get(0).getTypeTwo());
    }

    /** A pair is collected once; a pair opened as already collected is not collected again. */
    @Test
    public void favouriteIsStoredOnlyOnce() {
        // trans_two_text supplies the result, so collecting needs no translation first.
        Intent pair = new Intent().putExtra("trans_text", "你好").putExtra("trans_two_text", "\nHello")
                .putExtra("language_one", "zh").putExtra("language_two", "en");
        for (Activity a : Arrays.asList(open(TextTransActivity.class, pair), open(TextTransHistoryActivity.class, pair))) {
            click(a.findViewById(R.id.iv_activity_trans_college));
            assertEquals("收藏成功", lastToast());
            click(a.findViewById(R.id.iv_activity_trans_college));
            assertEquals("您已经收藏过啦", lastToast());
        }
        // A screen opened with isCollect "1" treats the pair as already collected and stores
        // nothing.
        TextTransHistoryActivity collected = open(TextTransHistoryActivity.class, new Intent(pair).putExtra("isCollect", "1"));
        click(collected.findViewById(R.id.iv_activity_trans_college));
        assertEquals("您已经收藏过啦", lastToast());
        // One row per screen from the loop above, and none from the screen opened as collected.
        assertEquals(2, daoSession().loadAll(BaseTextCollectBean.class).size());
    }

    /** Waits for the wave file of the speech stand-in, then removes it. */
    private static void waitForWave(Activity a) {
        waitUntil("spoken wave file", () -> {
            File[] waves = a.getCacheDir().listFiles((dir, n) -> n.startsWith("tts_") && n.endsWith(".wav"));
            // The wave file must be the only one and longer than the 44-byte WAV header, so it
            // carries sound data. Deleting it inside the condition leaves the cache empty for the
            // next wait.
            return waves != null && waves.length == 1 && waves[0].length() > 44 && waves[0].delete();
        });
    }

    /**
     * Chinese and English are read aloud (a wave file from the speech stand-in); other languages are refused.
     * Reading aloud still works after another speaking screen was opened and closed (it releases the shared engine).
     */
    @Test
    public void readsAloudOnlyChineseAndEnglish() {
        TextTransActivity a = open(TextTransActivity.class, new Intent().putExtra("trans_text", "good morning")
                .putExtra("language_one", "en").putExtra("language_two", "jp"));
        click(a.findViewById(R.id.iv_activity_trans_play));
        assertEquals("暂时只支持中英文朗读", lastToast());
        ShadowToast.reset();
        click(a.findViewById(R.id.iv_activity_trans_play_one));
        waitForWave(a);

        // A second speaking screen is taken through its whole lifecycle before the first screen
        // speaks again.
        Robolectric.buildActivity(TextTransHistoryActivity.class, new Intent()).setup().pause().stop().destroy();
        click(a.findViewById(R.id.iv_activity_trans_play_one));
        waitForWave(a);
        // Toasts were reset before the source was played, so null means reading aloud was never
        // refused.
        assertEquals(null, lastToast());
    }
}
