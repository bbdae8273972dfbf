/*
 * Exports the passed-in text to a PDF, TXT, Word or JPG file under a DCIM subfolder of external
 * storage, copies it to the clipboard, or shares the last exported file through the system share
 * sheet. Each format button opens the same name dialog, and its confirm press picks the writer.
 * PDF runs on a worker thread and reports back on the UI thread; the other formats run on the UI
 * thread. filePath is the state they share: each export sets it and a failure clears it, and both
 * share handlers read it. initView must run first so that infoString holds the caller's text.
 */
package com.draderix.translate.ui.main.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderix.translate.R;
import com.draderix.translate.utils.FileUtils;
import com.draderix.translate.utils.StatusBarUtil;
import com.draderix.translate.widget.DialogUtil;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.LoadingDialog;
import com.shy.poi.word2html.WordUtils;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ExportTextActivity extends BaseActivity {
    @BindView(R.id.ll_export_text_copy)
    LinearLayout llExportCopy;
    @BindView(R.id.ll_export_text_jpg)
    LinearLayout llExportJpg;
    @BindView(R.id.ll_export_text_txt)
    LinearLayout llExportTxt;
    @BindView(R.id.ll_export_text_word)
    LinearLayout llExportWord;
    @BindView(R.id.ll_export_text_pdf)
    LinearLayout llExportPdf;

    @BindView(R.id.iv_activity_export_share_qq)
    ImageView ivShareQq;
    @BindView(R.id.iv_activity_export_share_wx)
    ImageView ivShareWx;


    /**
     * The confirm dialog from the latest showExportDialog call; each call replaces it.
     */
    private Dialog dialogExport;
    private Dialog dialogLoading; //过度弹窗
    /**
     * Null before any export and "" after a failed one; the share handlers treat both as nothing
     * to share.
     */
    private String filePath;//导出的文件地址
    /**
     * Its text, plus the format's extension, becomes the exported file's name.
     */
    private EditText etDialogDesc;//导出的文件描述

    /**
     * Used only when the intent carries no "text_string" extra.
     */
    String infoString = "测试文字导出，测试文字导出，测试文字导出，测试文字导出，测试文字导出，测试文字导出，测试文字导出";

    /**
     * formatText is expected to be "PDF", "TXT", "WORD" or "JPG"; any other value writes no file.
     * On failure the dialog stays open, so the user can retry under another name.
     */
    private void showExportDialog(final String formatText) {
        dialogExport = DialogUtil.showExportText(this);
        dialogExport.show();

        TextView tvTitle = dialogExport.findViewById(R.id.tv_dialog_export_text_title); //标题
        TextView tvConfirm = dialogExport.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);//确定
        TextView tvCancel = dialogExport.findViewById(R.id.tv_dialog_mine_change_out_login_cancel);//取消
        etDialogDesc = dialogExport.findViewById(R.id.tv_dialog_export_text_desc);//内容

        tvTitle.setText("您确定要导出为" + formatText + "吗？");
        // The pattern goes down to seconds, so two dialogs opened within the same second suggest
        // the same name, and the second export overwrites the first file.
        etDialogDesc.setText("新建文档" + getDateToString(System.currentTimeMillis(), "MM-dd HH:mm:ss"));

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (formatText.equals("PDF")) {
                    // Shown before the worker starts and cancelled in both result runnables below.
                    dialogLoading = LoadingDialog.showDialogForLoading(ExportTextActivity.this);
                    dialogLoading.show();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // createFile leaves an empty file in place, which convertToPdf then
                            // overwrites.
                            filePath = createFile((Environment.getExternalStorageDirectory() + "/DCIM/pdf"), etDialogDesc.getText().toString() + ".pdf");
                            if (convertToPdf(filePath, infoString)) { // 转换成功
                                // Toasts and dialogs have to be touched on the UI thread, so the
                                // worker posts its results back.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUitl.showShort("导出成功");
                                        // The PDF's media scan is started here, because the shared
                                        // scan after the branches skips PDF.
                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
                                        if (dialogExport != null)
                                            dialogExport.cancel();
                                        if (dialogLoading != null)
                                            dialogLoading.cancel();
                                    }
                                });

                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUitl.showShort("导出失败");
                                        filePath = "";
                                        if (dialogLoading != null)
                                            dialogLoading.cancel();
                                    }
                                });
                            }
                        }
                    }).start();


                } else if (formatText.equals("TXT")) {

                    // writeTxtToFile gets the folder (with a trailing slash) and the name
                    // separately, so both must match the path that createFile built.
                    filePath = createFile((Environment.getExternalStorageDirectory() + "/DCIM/txt"), etDialogDesc.getText().toString() + ".txt");
                    boolean result = FileUtils.writeTxtToFile(infoString, Environment.getExternalStorageDirectory() + "/DCIM/txt/", etDialogDesc.getText().toString() + ".txt");
                    if (result) {
                        ToastUitl.showShort("导出成功");
                        if (dialogExport != null)
                            dialogExport.cancel();
                    } else {
                        ToastUitl.showShort("导出失败");
                        filePath = "";
                    }
                } else if (formatText.equals("WORD")) {
                    filePath = createFile((Environment.getExternalStorageDirectory() + "/DCIM/doc"), etDialogDesc.getText().toString() + ".doc");
                    boolean result = WordUtils.getInstance().writeWordDoc(ExportTextActivity.this, filePath, infoString);
                    if (result) {
                        ToastUitl.showShort("导出成功");
                        if (dialogExport != null)
                            dialogExport.cancel();
                    } else {
                        ToastUitl.showShort("导出失败");
                        filePath = "";
                    }
                } else if (formatText.equals("JPG")) { // JPG

                    filePath = createFile((Environment.getExternalStorageDirectory() + "/DCIM/jpg"), etDialogDesc.getText().toString() + ".jpg");

                    // Yields one image row per line of text; text without newlines gives a single
                    // row, and String.split drops trailing empty lines.
                    String[] arrStr = infoString.split("\n");

                    ArrayList<String> arrayList = new ArrayList<>();
                    for (int i = 0; i < arrStr.length; i++) {
                        arrayList.add(arrStr[i]);
                    }

                    boolean result = writeImage(filePath, arrayList);
                    if (result) {
                        ToastUitl.showShort("导出成功");
                        if (dialogExport != null)
                            dialogExport.cancel();
                    } else {
                        ToastUitl.showShort("导出失败");
                        filePath = "";
                    }
                }

                // Only a non-empty path is handed to the media scanner, so the file shows up in
                // the gallery and file pickers. A PDF is still being written here, so its success
                // runnable asks for the scan instead.
                if (formatText.equals("PDF") || filePath == null || filePath.equals("")) {

                } else {
                    //发起扫描
                    File file = new File(filePath);
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanIntent.setData(Uri.fromFile(file));
                    sendBroadcast(scanIntent);
                }

            }
        });

        // Cancelling only closes the dialog; filePath keeps the last export.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogExport != null)
                    dialogExport.cancel();
            }
        });

    }

    @OnClick(R.id.btn_activity_export_text_cancel)
    public void clickCancel() {
        finish();
    }

    @OnClick(R.id.ll_export_text_pdf)
    public void clickPdf() {
        showExportDialog("PDF");
    }

    @OnClick(R.id.ll_export_text_word)
    public void clickWord() {
        showExportDialog("WORD");
    }

    @OnClick(R.id.ll_export_text_jpg)
    public void clickJpg() {
        showExportDialog("JPG");
    }


    @OnClick(R.id.ll_export_text_txt)
    public void clickTxt() {
        showExportDialog("TXT");
    }

    /**
     * Copies the whole infoString, whether or not anything has been exported.
     */
    @OnClick(R.id.ll_export_text_copy)
    public void clickCopy() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", infoString);
        // 把clip对象放在剪贴板中
        clipboardManager.setPrimaryClip(clip);
        ToastUitl.showLong("复制成功");
    }

    /**
     * Opens the system chooser for any content type rather than a specific app; the QQ handler
     * below behaves the same way.
     */
    @OnClick(R.id.iv_activity_export_share_wx)
    public void clickShareWx() {

        if (filePath == null || filePath.equals("")) {
            ToastUitl.showShort("没有导出任何文件或者导出失败");
        } else {

            File shareFile = new File(filePath);
            // The authority must match a FileProvider declared for this package, and the file must
            // lie under one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            Uri shareFileUri = FileProvider.getUriForFile(ExportTextActivity.this, getPackageName() + ".fileprovider", shareFile);

            new Share2.Builder(ExportTextActivity.this)
                    .setContentType("*/*")
                    .setShareFileUri(shareFileUri)
                    .build()
                    .shareBySystem();
        }
    }

    @OnClick(R.id.iv_activity_export_share_qq)
    public void clickShareQq() {
        if (filePath == null || filePath.equals("")) {
            ToastUitl.showShort("没有导出任何文件或者导出失败");
        } else {

            File shareFile = new File(filePath);
            Uri shareFileUri = FileProvider.getUriForFile(ExportTextActivity.this, getPackageName() + ".fileprovider", shareFile);

            new Share2.Builder(this)
                    .setContentType("*/*")
                    .setShareFileUri(shareFileUri)
                    .build()
                    .shareBySystem();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_export_text;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // A missing extra leaves the default text in place.
        String info = getIntent().getStringExtra("text_string");
        if (info != null) {
            infoString = info;
        }
    }

    public String getDateToString(long time, String pattern) {
        Date d = new Date(time);
        // Formats in the device's default locale and time zone.
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(d);
    }

    /**
     * Creates dir_path (only its last level, via mkdir) and an empty file named file_name inside
     * it, then returns dir_path + "/" + file_name. Failures are only printed, and the path is
     * returned even when nothing was created. An existing file is left as it is.
     */
    public String createFile(
            String dir_path, String file_name) {
        // For example, dir ".../DCIM/txt" and name "a.txt" give ".../DCIM/txt/a.txt".
        String file_path = String.format("%s/%s", dir_path, file_name);
        try {
            File dir = new File(dir_path);
            if (!dir.exists())
                dir.mkdir();

            File file = new File(file_path);
            Log.e("dir_path", dir_path);
            Log.e("file_path", file_path);
            // Returns false when the file already exists; the result is ignored.
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file_path;
    }


    /**
     * Writes sourceString to targetPath as one centred paragraph on an A4 page. It returns true
     * only after document.close() has finished, and false on any exception.
     */
    private boolean convertToPdf(String targetPath, String sourceString) {
        FileOutputStream out = null;
        try {

            File file = new File(targetPath);

            if (!file.exists())
                file.createNewFile();

            Document document = new Document(PageSize.A4);
            out = new FileOutputStream(file);
            PdfWriter.getInstance(document, out);
            document.open();

            // Builds a CJK font that is not embedded, so the viewer supplies the glyphs; if it
            // cannot be created, the catch reports failure.
            BaseFont bfChinese = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
            Font fontChinese = new Font(bfChinese, 11, Font.NORMAL);

            fontChinese.setColor(BaseColor.BLACK);

            // Newlines are dropped with no separator, so "ab\ncd" prints as "abcd".
            Paragraph paragraph = new Paragraph(sourceString.replace("\n", ""), fontChinese);
            paragraph.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(paragraph);
            document.close();
            return true;
        } catch (Exception e) {
            // document.close() closes the stream; after an earlier failure it is closed here.
            try {
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
            return false;
        }
    }

    /**
     * Draws each entry of lines onto a white 670-pixel-wide canvas, one row per entry, and saves
     * it to targetPath. It returns false on any exception.
     */
    public boolean writeImage(String targetPath, ArrayList<String> lines) { // targetPath存放地址

        try {

            int breakMaxWidth = 670;
            int breakLineHeight = 33;

            //容器
            Bitmap bitmap = Bitmap.createBitmap(breakMaxWidth, breakLineHeight * lines.size(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);

            Paint paint = new Paint();

            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);
            paint.setTextSize(15);

            for (int i = 0; i < lines.size(); i++) {
                // drawText does not wrap, so anything past the right edge is cut off.
                canvas.drawText(lines.get(i), 20, (i + 1) * 20, paint);
            }

            Log.e("path", targetPath);
            FileOutputStream out = new FileOutputStream(targetPath);
            // Written as JPEG at quality 90, as the .jpg name says.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

            Log.e("done", "done");
            out.close();
            return true;
        } catch (Exception e) {
            return false;
        }

    }
}
