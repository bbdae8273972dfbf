/*
 * Exercises GeneralActivity for camera, card and photo recognition, and GeneralPhotoActivity for
 * the batch result, under Robolectric. Pictures are drawn on the JVM with java.awt into real PNG
 * files. They reach the app either through CameraActivity's output path or as a picker result. The
 * recognised and translated text is awaited on info_text_view or read from stored rows.
 * Controllers built through open, and the photo list's controller, are kept in opened so tearDown
 * can pause, stop and destroy them after the main looper is drained. The font is loaded once into
 * a static field that every test then reuses.
 */
package com.draderix.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.draderix.translate.bean.BasePickPhotoBean;
import com.draderix.translate.bean.BaseTextBean;
import com.draderix.translate.ui.main.activity.ExportTextActivity;
import com.draderix.translate.ui.main.activity.PhotoDetailsActivity;
import com.draderix.translate.ui.main.activity.TextDetailsActivity;
import com.draderix.translate.ui.main.activity.ocr.GeneralActivity;
import com.draderix.translate.ui.main.activity.ocr.GeneralPhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/** Photo and card recognition (GeneralActivity by type, GeneralPhotoActivity) through the OCR stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OcrTest {

    private static Font font;
    /**
     * Filled per test instance, so tearDown only ends the screens this test opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        AppTestSupport.startServers();
    }

    @After
    public void tearDown() {
        // Draining the main looper first runs callbacks still queued, so they execute before their
        // screens are destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy(); // GeneralActivity releases the OCR client
        }
    }

    /** A PNG of black text lines on white, in Noto Sans CJK SC (the font Robolectric's native runtime ships). */
    static void writePicture(File file, String... lines) throws Exception {
        // Headless mode lets java.awt build images and fonts without a display.
        System.setProperty("java.awt.headless", "true");
        // The font collection is read only on the first call; later calls reuse the cached face.
        if (font == null) {
            try (InputStream in = OcrTest.class.getClassLoader().getResourceAsStream("fonts/NotoSansCJK-Regular.ttc")) {
                for (Font f : Font.createFonts(in)) {
                    // A .ttc file holds several faces. The loop keeps the last one whose family
                    // starts with the simplified Chinese name, so Chinese and Latin lines are
                    // drawn with one font at 48 points.
                    if (f.getFamily(Locale.ROOT).startsWith("Noto Sans CJK SC")) {
                        font = f.deriveFont(48f);
                    }
                }
            }
        }
        // The height grows by 80 per line. Two lines give 100 + 160 = 260 pixels, with baselines
        // at 90 and 170 from the drawString call below. With no lines the result is a blank 1200
        // by 100 white picture, which nothingRecognisedSaysSo relies on.
        BufferedImage image = new BufferedImage(1200, 100 + 80 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(java.awt.Color.BLACK);
        g.setFont(font);
        // Antialiased glyphs are closer to a photographed page than hard-edged pixels.
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], 40, 90 + 80 * i);
        }
        g.dispose();
        // Writes over any file already at that path, which is how a camera visit's picture
        // replaces an earlier one.
        ImageIO.write(image, "png", file);
    }

    private GeneralActivity open(String type) {
        // The type extra selects which recognition GeneralActivity runs, such as camera, bank,
        // hukou, passport or photo.
        return open(new Intent(RuntimeEnvironment.getApplication(), GeneralActivity.class).putExtra("type", type));
    }

    private GeneralActivity open(Intent intent) {
        // setup takes the screen through create, start and resume. The controller is recorded so
        // tearDown can end it.
        ActivityController<GeneralActivity> controller = Robolectric.buildActivity(GeneralActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Opens GeneralActivity of the type; its camera screen waits for a picture of its own (a picture left by an
     * earlier visit does not answer it) and is answered with a picture of the lines.
     */
    private GeneralActivity scan(String type, String... lines) throws Exception {
        // GeneralActivity must start the camera screen at once. Its intent is read from the next
        // started activity and checked to be CameraActivity.
        GeneralActivity activity = open(type);
        Intent camera = AppTestSupport.nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        ActivityController<CameraActivity> shot = Robolectric.buildActivity(CameraActivity.class, camera).setup();
        // The camera screen must still be open before the picture exists. If it had finished
        // already, it would have answered without this visit's picture.
        assertFalse("camera answered before a picture was taken", shot.get().isFinishing());
        // The picture goes to the path the app put in the outputFilePath extra, which is the file
        // it later reads.
        writePicture(new File(camera.getStringExtra("outputFilePath")), lines);
        // Only after the picture is written is the camera screen paused and resumed. Its recorded
        // result code and intent are then given to GeneralActivity as the reply to the camera
        // intent.
        shot.pause().resume();
        shadowOf(activity).receiveResult(camera, shadowOf(shot.get()).getResultCode(), shadowOf(shot.get()).getResultIntent());
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForText(Activity activity, String expected) {
        // The match is exact, so the leading newline that the screens put before results must be
        // part of the expected text.
        AppTestSupport.waitUntil("text " + expected, () -> text(activity, R.id.info_text_view).equals(expected));
    }

    /** The system picker's answer: the picked pictures as clip data. */
    private static Intent picked(Uri first, Uri second) {
        // newRawUri makes the first item and the second is appended, so the reply carries two
        // pictures in one ClipData, in pick order.
        ClipData clip = ClipData.newRawUri("pictures", first);
        clip.addItem(new ClipData.Item(second));
        Intent answer = new Intent();
        answer.setClipData(clip);
        return answer;
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // If nothing was copied, getPrimaryClip returns null and this throws, which fails the
        // test.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void cameraTextIsTranslatedCopiedExportedAndEnlarged() throws Exception {
        GeneralActivity activity = scan("camera", "good morning friend");
        // English text is recognised and translated to Chinese, and the language labels below show
        // the pair that was detected.
        waitForText(activity, "\n早上好朋友");
        assertEquals("英文", text(activity, R.id.tv_fragment_text_trans_language_one));
        assertEquals("中文", text(activity, R.id.tv_fragment_text_trans_language_two));

        // Picks entry 2 of the target list, which the label check below shows to be English, and
        // the screen translates the recognised text again.
        AppTestSupport.pickLanguage(activity, activity.findViewById(R.id.ll_fragment_text_trans_lag_type2), 2); // English
        waitForText(activity, "\ngood morning friend");
        assertEquals("English", text(activity, R.id.tv_fragment_text_trans_language_two));

        AppTestSupport.click(activity.findViewById(R.id.iv_activity_copy));
        // The copy has no leading newline, unlike the shown text and the exported text below.
        assertEquals("good morning friend", clipboard());
        assertEquals("复制成功", AppTestSupport.lastToast());

        AppTestSupport.click(activity.findViewById(R.id.iv_activity_general_export));
        Intent export = AppTestSupport.nextStarted();
        assertEquals(ExportTextActivity.class.getName(), export.getComponent().getClassName());
        assertEquals("\ngood morning friend", export.getStringExtra("text_string"));

        AppTestSupport.click(activity.findViewById(R.id.iv_general_click_big_one));
        Intent photo = AppTestSupport.nextStarted();
        assertEquals(PhotoDetailsActivity.class.getName(), photo.getComponent().getClassName());
        // The recognised picture is kept as pic.jpg in the app's files folder, and that path is
        // what the detail screen receives.
        assertEquals(new File(activity.getFilesDir(), "pic.jpg").getAbsolutePath(), photo.getStringExtra("path"));

        AppTestSupport.click(activity.findViewById(R.id.iv_general_click_big_two));
        // The started intent is used to build the text detail screen, which shows that the text is
        // carried over intact.
        Activity details = Robolectric.buildActivity(TextDetailsActivity.class, AppTestSupport.nextStarted()).setup().get();
        assertEquals("\ngood morning friend", text(details, R.id.tv_activity_text_details));
    }

    @Test
    public void backingOutOfTheLanguagePickerKeepsTheScreen() {
        GeneralActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), GeneralActivity.class)
                .putExtra("type", "text").putExtra("text", "good morning"));
        // Index -1 leaves the picker without a choice. The screen stays open, the dialog is gone
        // and the passed text is unchanged.
        AppTestSupport.pickLanguage(activity, activity.findViewById(R.id.ll_fragment_text_trans_lag_type2), -1);
        assertFalse(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("good morning", text(activity, R.id.info_text_view));
    }

    @Test
    public void chineseTextGoesToEnglish() throws Exception {
        GeneralActivity activity = scan("camera", "你好世界");
        // Chinese input turns the pair around: Chinese becomes the source and English the target.
        waitForText(activity, "\nHello world");
        assertEquals("中文", text(activity, R.id.tv_fragment_text_trans_language_one));
        assertEquals("英文", text(activity, R.id.tv_fragment_text_trans_language_two));
    }

    @Test
    public void eachCameraVisitAnswersWithItsOwnPicture() throws Exception {
        // Two camera visits in one test, each of which must show the translation of its own
        // picture rather than the first one's.
        waitForText(scan("camera", "good morning"), "\n早上好");
        waitForText(scan("camera", "thank you"), "\n谢谢");
    }

    @Test
    public void bankCardFieldsAreLabelledAndStored() throws Exception {
        GeneralActivity activity = scan("bank", "Card Number: 6222 0212 3456 7890", "Bank Name: ICBC");
        // Recognised fields are given Chinese labels and joined with a comma and newline. Unlike
        // camera or hukou text, the bank result has no leading newline.
        String expected = "银行卡号:6222 0212 3456 7890,\n银行名称:ICBC";
        waitForText(activity, expected);
        // The shown result is also stored as exactly one BaseTextBean whose title is that same
        // text.
        List<BaseTextBean> history = AppTestSupport.daoSession().loadAll(BaseTextBean.class);
        assertEquals(1, history.size());
        assertEquals(expected, history.get(0).getTitle());
    }

    @Test
    public void hukouFieldsGetChineseLabels() throws Exception {
        GeneralActivity activity = scan("hukou", "Name: Li Lei", "Birthday: 19900101", "CardNo: 110101199001011234", "Sex: Male");
        waitForText(activity, "\n姓名:Li Lei,\n出生年月:19900101,\n身份证编号:110101199001011234,\n性别:Male");
    }

    @Test
    public void nothingRecognisedSaysSo() throws Exception {
        // No lines gives a blank picture; general scanning and the passport template report
        // failure with different messages.
        GeneralActivity general = scan("camera");
        waitForText(general, "未识别到文字");
        GeneralActivity passport = scan("passport");
        waitForText(passport, "无法识别当前模板，请尝试通用扫描");
    }

    @Test
    public void photoPickerOpensOnceStorageIsGranted() {
        GeneralActivity activity = open("photo");
        // Opening the photo type first asks for read storage permission and nothing else.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.READ_EXTERNAL_STORAGE), List.of(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the permission requests
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric does not answer permission requests, so the grant is made on the shadow and
        // the callback is called by hand with the request's own code.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_GET_CONTENT, AppTestSupport.nextStarted().getAction());
    }

    @Test
    public void pickedPhotosAreListedTranslatedCopiedAndExported() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With the permission granted up front, opening the photo type goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File one = new File(app.getCacheDir(), "one.png");
        File two = new File(app.getCacheDir(), "two.png");
        writePicture(one, "good morning");
        writePicture(two, "thank you");
        GeneralActivity activity = open("photo");
        Intent picker = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // the system picker answers with content uris (here one of the media store's) or file uris
        Uri media = Uri.parse("content://media/external/images/media/1");
        // Registering the stream on the resolver shadow makes the content uri read back the first
        // file's bytes. The second pick stays a plain file uri, so both uri kinds are read.
        shadowOf(app.getContentResolver()).registerInputStream(media, new FileInputStream(one));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked(media, Uri.fromFile(two)));

        // GeneralActivity finishes only after every picture has been read, and then starts
        // GeneralPhotoActivity.
        AppTestSupport.waitUntil("all pictures read", activity::isFinishing);
        Intent next = AppTestSupport.nextStarted();
        assertEquals(GeneralPhotoActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<GeneralPhotoActivity> controller = Robolectric.buildActivity(GeneralPhotoActivity.class, next).setup();
        opened.add(controller);
        GeneralPhotoActivity list = controller.get();
        AppTestSupport.waitUntil("translated rows", () -> AppTestSupport.texts(list).containsAll(List.of("\n早上好", "\n谢谢")));

        // Rows are joined in pick order, each result followed by a newline, a dash line and a
        // newline, so two rows give the string below.
        String all = "\n早上好\n-----------------\n\n谢谢\n-----------------\n";
        AppTestSupport.click(list.findViewById(R.id.iv_activity_copy));
        assertEquals(all, clipboard());
        AppTestSupport.click(list.findViewById(R.id.btn_activity_general_export));
        Intent export = AppTestSupport.nextStarted();
        assertEquals(ExportTextActivity.class.getName(), export.getComponent().getClassName());
        assertEquals(all, export.getStringExtra("text_string"));
    }

    @Test
    public void anUnreadablePictureStillCompletesTheBatch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File broken = new File(app.getCacheDir(), "broken.png");
        File good = new File(app.getCacheDir(), "good.png");
        // A zero-byte file that cannot be decoded as a picture.
        new FileOutputStream(broken).close();
        writePicture(good, "thank you");
        GeneralActivity activity = open("photo");
        Intent picker = AppTestSupport.nextStarted();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked(Uri.fromFile(broken), Uri.fromFile(good)));

        AppTestSupport.waitUntil("all pictures read", activity::isFinishing);
        assertEquals(GeneralPhotoActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        // The failed picture is reported by a toast that contains this code, and the batch still
        // moves on.
        assertTrue(AppTestSupport.lastToast().contains("216201"));
        List<BasePickPhotoBean> rows = AppTestSupport.daoSession().loadAll(BasePickPhotoBean.class);
        // Only the good picture is stored. Its row holds the recognised text with a trailing
        // newline, not a translation.
        assertEquals(1, rows.size());
        assertEquals("thank you\n", rows.get(0).getText());
    }
}
