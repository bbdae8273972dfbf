/*
 * Exercises ExportTextActivity on a fixed two-line text. For each format the test picks it, names
 * the file in a dialog and confirms, then reads the written file back from under DCIM and checks
 * its content. The export helper waits for the success toast and then clears recorded toasts, so
 * each later wait sees only its own export. Copy is checked through the clipboard service. Share
 * is checked twice: before any export it only shows a toast, and after the four exports it sends
 * the last file through a chooser.
 */
package com.draderix.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.draderix.translate.ui.main.activity.ExportTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Export as PDF, TXT, WORD and JPG files under DCIM, copy, share the last export. */
@RunWith(RobolectricTestRunner.class)
public class ExportTextTest {

    /** Taps the format, names the file in the confirm dialog and confirms; the file it wrote. */
    private static File export(Activity activity, int format, String dir, String name, String extension) {
        AppTestSupport.click(activity.findViewById(format));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_dialog_export_text_desc)).setText(name);
        AppTestSupport.click(dialog.findViewById(R.id.tv_dialog_mine_change_out_login_confirm));
        // Polls for the success toast, since the write may finish after the click returns.
        AppTestSupport.waitUntil(name + " exported", () -> "导出成功".equals(AppTestSupport.lastToast()));
        // Without this reset lastToast would still return the earlier success text, and the next
        // export's wait would pass at once.
        org.robolectric.shadows.ShadowToast.reset();
        // Files land in DCIM/<dir>/<name><extension>; for example format txt with name b gives
        // DCIM/txt/b.txt.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + dir + "/" + name + extension);
        assertTrue(file + " written", file.length() > 0);
        return file;
    }

    @Test
    public void exportsEachFormatCopiesAndSharesTheLastFile() throws Exception {
        AppTestSupport.forgetFileProviderRoots();
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs(); // as on a device
        Activity activity = Robolectric.buildActivity(ExportTextActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExportTextActivity.class).putExtra("text_string", "你好\n世界")).setup().get();

        // Sharing before any export is refused with a toast.
        AppTestSupport.click(activity.findViewById(R.id.iv_activity_export_share_wx));
        assertEquals("没有导出任何文件或者导出失败", AppTestSupport.lastToast());

        // ISO_8859_1 maps each byte to one char, so the binary PDF can be searched as text for its
        // header and the embedded font name.
        String pdf = new String(Files.readAllBytes(export(activity, R.id.ll_export_text_pdf, "pdf", "a", ".pdf").toPath()),
                StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.contains("STSong-Light"));
        File txt = export(activity, R.id.ll_export_text_txt, "txt", "b", ".txt");
        assertEquals("你好\n世界", new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8));
        File doc = export(activity, R.id.ll_export_text_word, "doc", "c", ".doc");
        assertTrue(new String(Files.readAllBytes(doc.toPath()), StandardCharsets.US_ASCII).contains("\\u20320?\\u22909?"));
        File jpg = export(activity, R.id.ll_export_text_jpg, "jpg", "d", ".jpg");
        // inJustDecodeBounds reads only the image size, so the JPG's pixel bounds are checked
        // without decoding its pixels.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(jpg.getPath(), size);
        assertEquals(670, size.outWidth);
        assertEquals(66, size.outHeight);

        AppTestSupport.click(activity.findViewById(R.id.ll_export_text_copy));
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("你好\n世界", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // Share now takes the last export, d.jpg, wraps an ACTION_SEND in a chooser and passes the
        // file as a FileProvider content URI whose dcim root covers the DCIM folder.
        AppTestSupport.click(activity.findViewById(R.id.iv_activity_export_share_wx));
        Intent chooser = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.draderix.translate.fileprovider/dcim/jpg/d.jpg", shared.toString());
    }
}
