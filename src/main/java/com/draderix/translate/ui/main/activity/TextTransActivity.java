/*
 * Text translation screen: the user types or receives text, picks a source and target language,
 * and a worker thread translates it and writes the result back through a handler. Each translation
 * is saved as a history row through the application's DaoSession, and the collect button saves it
 * as a favorite. The translated text can be copied, read aloud by a speech synthesizer built in
 * initialTts, or exported as a PDF, Word, JPG or TXT file through two chained dialogs. The
 * language codes languageEnOne and languageEnTwo are shared by translation, playback checks,
 * saving and the flag icons. The synthesizer is created at the end of initView and released in
 * onDestroy.
 */
package com.draderix.translate.ui.main.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.google.gson.Gson;
import com.draderix.translate.R;
import com.draderix.translate.bean.BaseTextBean;
import com.draderix.translate.bean.BaseTextCollectBean;
import com.draderix.translate.database.greenDao.db.DaoSession;
import com.draderix.translate.global.MyApplication;
import com.draderix.translate.net.TransApi;
import com.draderix.translate.net.TranslateResult;
import com.draderix.translate.ui.main.activity.ocr.GeneralActivity;
import com.draderix.translate.ui.main.tts.control.InitConfig;
import com.draderix.translate.ui.main.tts.control.MySyntherizer;
import com.draderix.translate.ui.main.tts.control.NonBlockSyntherizer;
import com.draderix.translate.ui.main.tts.listener.UiMessageListener;
import com.draderix.translate.ui.main.tts.util.AutoCheck;
import com.draderix.translate.ui.main.tts.util.IOfflineResourceConst;
import com.draderix.translate.ui.main.tts.util.OfflineResource;
import com.draderix.translate.utils.FileUtils;
import com.draderix.translate.utils.StatusBarUtil;
import com.draderix.translate.utils.ViewUtils;
import com.draderix.translate.widget.DialogUtil;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.LoadingDialog;
import com.shy.poi.word2html.WordUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 文本翻译
 */
public class TextTransActivity extends BaseActivity {
    /**
     * Default source code; "auto" has no entry in englishNames, so with it the source flag and
     * label keep whatever the layout shows.
     */
    private static final String LANGUAGE_EN_ONE = "auto";
    private static final String LANGUAGE_EN_TWO = "zh";

    /**
     * Current source and target codes; they are null-checked and replaced with the defaults in
     * initView, because intent extras overwrite them there.
     */
    private String languageEnOne = LANGUAGE_EN_ONE;
    private String languageEnTwo = LANGUAGE_EN_TWO;

    @BindView(R.id.ll_activity_trans_play_ex)
    LinearLayout llEx;

    @BindView(R.id.tv_activity_trans_play_ex)
    TextView tvEx;

    /**
     * Opens the OCR screen with the "type" extra set to "camera".
     */
    @OnClick(R.id.iv_activity_trans_photo)
    public void clickCamera() {
        Intent intent = new Intent(TextTransActivity.this, GeneralActivity.class);
        intent.putExtra("type", "camera");
        startActivity(intent);
    }

    @OnClick(R.id.iv_activity_trans_line)
    public void clickVoice() {
        startActivity(new Intent(this, VoiceTransActivity.class));
    }

    @OnClick(R.id.iv_activity_trans_text)
    public void clickChatTrans() {
        startActivity(new Intent(this, TransChatActivity.class));
    }

    /**
     * Focuses the source EditText and shows the soft keyboard for it.
     */
    @OnClick(R.id.iv_activity_trans_word)
    public void clickChatText() {
        ViewUtils.showInput(this, etOneLanguage);
    }

    @BindView(R.id.iv_activity_trans_college)
    ImageView ivCollect;

    @BindView(R.id.et_fragment_text_trans_text)
    EditText etOneLanguage;

    @BindView(R.id.iv_activity_trans_play_one_head)
    ImageView ivLanguageOne;
    @BindView(R.id.iv_fragment_text_trans_language_switch)
    ImageView ivSwitch;
    @BindView(R.id.iv_activity_trans_play_two_head)
    ImageView ivLanguageTwo;

    @BindView(R.id.rv_general_photo_pic)
    TextView etTwoLanguage;
    @BindView(R.id.tv_fragment_text_trans_language_one)
    TextView tvLanguageOne;
    @BindView(R.id.tv_fragment_text_trans_language_two)
    TextView tvLanguageTwo;

    /**
     * names, englishNames and imagePaths are parallel arrays of 13 entries each; index i links a
     * display name, a language code and a flag icon. "en" appears at indices 2 and 3, and lookups
     * never break early, so the last match wins and "en" shows icon_american.
     */
    String[] names = {"中文", "中文", "English", "English", "Deutsch", "Français", "한국어", "日本語",
            "русский язык", "Español", "Português", "عربي ،", "ภาษาไทย"};

    String[] englishNames = {"zh", "cht", "en", "en", "de", "fra", "kor", "jp", "ru", "spa", "pt", "ara", "th"};

    int[] imagePaths = {R.drawable.icon_china, R.drawable.icon_china, R.drawable.icon_englang, R.drawable.icon_american,
            R.drawable.icon_germeny, R.drawable.icon_france, R.drawable.icon_korea, R.drawable.icon_japan,
            R.drawable.icon_russia, R.drawable.icon_spain, R.drawable.icon_portugal, R.drawable.icon_arab,
            R.drawable.icon_thailand};

    /**
     * Source and translated text passed in as "trans_text" and "trans_two_text" extras.
     */
    private String transText;
    private String transTwoText;

    /**
     * dialogExport is reassigned from the bottom sheet to the confirm dialog, so later cancel
     * calls close whichever was opened last.
     */
    private Dialog dialogLoading;
    private Dialog dialogExport;
    private EditText etDialogDesc;
    private String filePath;

    /**
     * Translates only when the trimmed input is not empty; the trimmed text is what gets sent.
     */
    @OnClick(R.id.iv_activity_voice_pk_enter)
    public void clickEnterTransText() {
        if (!etOneLanguage.getText().toString().trim().equals("")) {
            startTrans(etOneLanguage.getText().toString().trim(), etTwoLanguage);
        }
    }

    /**
     * Swaps the two languages without translating again. For example en to zh becomes zh to en,
     * and the icon loops then pick icon_china for the source and icon_american for the target.
     */
    @OnClick(R.id.iv_fragment_text_trans_language_switch)
    public void clickSwitchLanguage() {
        // An "auto" source cannot become the target, so the swap is refused with a toast.
        if (languageEnOne.equals("auto")) {
            ToastUitl.showShort("更换的目标不能为自动检测");
            return;
        }

        String languageOne = tvLanguageOne.getText().toString();
        String languageTwo = tvLanguageTwo.getText().toString();

        tvLanguageOne.setText(languageTwo);
        tvLanguageTwo.setText(languageOne);

        // The labels were swapped as text above; here the codes are swapped so they keep matching
        // the labels.
        String languageEnOneText = languageEnOne;
        languageEnOne = languageEnTwo;
        languageEnTwo = languageEnOneText;

        // Only the flags are looked up by code; the label text was already moved by the swap.
        for (int i = 0; i < englishNames.length; i++) {
            if (englishNames[i].equals(languageEnOne)) {
                ivLanguageOne.setImageResource(imagePaths[i]);
            }
        }
        for (int i = 0; i < englishNames.length; i++) {
            if (englishNames[i].equals(languageEnTwo)) {
                ivLanguageTwo.setImageResource(imagePaths[i]);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_trans;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        // Intent extras take precedence over the field defaults; a missing extra comes back as
        // null and is replaced just below.
        languageEnOne = getIntent().getStringExtra("language_one");
        languageEnTwo = getIntent().getStringExtra("language_two");
        transText = getIntent().getStringExtra("trans_text");
        transTwoText = getIntent().getStringExtra("trans_two_text");
        if (transText != null && !transText.trim().equals("")) {
            etOneLanguage.setText(transText);
            etOneLanguage.setSelection(transText.length());
        }
        if (transTwoText != null && !transTwoText.trim().equals("")) {
            etTwoLanguage.setText(transTwoText);
        }
        // The null checks must run before the lookups below, because equals is called on these
        // codes later.
        if (languageEnOne == null) {
            languageEnOne = LANGUAGE_EN_ONE;
        }
        if (languageEnTwo == null) {
            languageEnTwo = LANGUAGE_EN_TWO;
        }

        // Sets flag and label for each code; "auto" matches nothing and leaves the layout's own
        // values.
        for (int i = 0; i < englishNames.length; i++) {
            if (englishNames[i].equals(languageEnOne)) {
                ivLanguageOne.setImageResource(imagePaths[i]);
                tvLanguageOne.setText(names[i]);
            }
        }
        for (int i = 0; i < englishNames.length; i++) {
            if (englishNames[i].equals(languageEnTwo)) {
                ivLanguageTwo.setImageResource(imagePaths[i]);
                tvLanguageTwo.setText(names[i]);
            }
        }
        // Translation starts only after both codes are settled, since startTrans reads them when
        // its thread runs; "trans_two_text" alone is shown without translating.
        transText = getIntent().getStringExtra("trans_text");
        if (transText != null && !transText.trim().equals("")) {
            etOneLanguage.setText(transText);
            etOneLanguage.setSelection(transText.length());
            startTrans(transText, etTwoLanguage);
        }

        initialTts();
    }

    /**
     * Request code 1001 picks the source language and 1002 the target; both are handled in
     * onActivityResult.
     */
    @OnClick(R.id.ll_fragment_text_trans_language_one)
    public void clickEnterLanguageType1() {
        startActivityForResult(new Intent(this, ChooseLanguageActivity.class), 1001);
    }

    @OnClick(R.id.ll_fragment_text_trans_language_two)
    public void clickEnterLanguageType2() {
        startActivityForResult(new Intent(this, ChooseLanguageActivity.class), 1002);
    }


    /**
     * Both buttons finish the activity.
     */
    @OnClick(R.id.tv_dialog_mine_change_out_login_cancel)
    public void clickCancel() {
        finish();
    }

    @OnClick(R.id.tv_dialog_mine_change_out_login_confirm)
    public void clickConfirm() {
        finish();
    }

    /**
     * Reading aloud is allowed only for zh, cht and en; "auto" and every other code get a toast.
     */
    @OnClick(R.id.iv_activity_trans_play_one_head)
    public void clickPlayOne() {
        if (languageEnOne.equals("zh") || languageEnOne.equals("cht") || languageEnOne.equals("en")) {
            speak(etOneLanguage.getText().toString());
        } else {
            ToastUitl.showShort("暂时只支持中英文朗读");
        }
    }

    /**
     * Reads the example text with no language check.
     */
    @OnClick(R.id.iv_activity_trans_play_ex)
    public void clickPlayEx() {
        speak(tvEx.getText().toString());
    }

    @OnClick(R.id.iv_activity_trans_play_two_head)
    public void clickPlay() {
        if (languageEnTwo.equals("zh") || languageEnTwo.equals("cht") || languageEnTwo.equals("en")) {
            speak(etTwoLanguage.getText().toString());
        } else {
            ToastUitl.showShort("暂时只支持中英文朗读");
        }
    }

    /**
     * Puts the translated text on the clipboard as plain text under the label "Label".
     */
    @OnClick(R.id.iv_activity_trans_copy)
    public void clickCopy() {
        ClipboardManager clipMsg = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipMsg.setPrimaryClip(ClipData.newPlainText("Label", etTwoLanguage.getText().toString()));
        ToastUitl.showLong("复制成功");
    }

    /**
     * The collect icon doubles as the saved flag: only while it shows the normal drawable is a
     * favorite row inserted, and the icon then switches to the pressed drawable.
     */
    @OnClick(R.id.iv_activity_trans_college)
    public void clickCollect() {
        Drawable.ConstantState d = ivCollect.getDrawable().getCurrent().getConstantState();
        Drawable.ConstantState d2 = ContextCompat.getDrawable(this, R.drawable.icon_trans_college_normal).getConstantState();
        //d表示当前imageview里的图片对象，d2表示你传进来的res图片对象，只要一样就表示两张图片内容相同
        if (d != d2) {
            // Any drawable state other than the normal one counts as already collected, so a
            // second tap saves nothing.
            ToastUitl.showShort("您已经收藏过啦");
        } else {
            ivCollect.setImageResource(R.drawable.icon_trans_college_press);
            // The favorite stores both texts, both codes and the current time in milliseconds.
            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
            BaseTextCollectBean baseTextBean = new BaseTextCollectBean();
            baseTextBean.setDescLanguageOne(etOneLanguage.getText().toString());
            baseTextBean.setDescLanguageTwo(etTwoLanguage.getText().toString());
            baseTextBean.setTypeOne(languageEnOne);
            baseTextBean.setTypeTwo(languageEnTwo);
            baseTextBean.setTime(System.currentTimeMillis());
            daoSession.insert(baseTextBean);
            ToastUitl.showShort("收藏成功");
        }
    }


    /**
     * Export needs non-blank translated text; the bottom sheet's four rows each close it and open
     * the confirm dialog with a type of PDF, WORD, JPG or TXT.
     */
    @OnClick(R.id.iv_activity_trans_export)
    public void clickExport() {
        if (etTwoLanguage.getText().toString().trim().equals("")) {
            ToastUitl.showShort("请确保翻译后有正确的文本");
            return;
        }

        dialogExport = DialogUtil.showBottomDialog(this);
        dialogExport.show();
        LinearLayout llPdf = dialogExport.findViewById(R.id.ll_export_text_pdf);
        LinearLayout llWord = dialogExport.findViewById(R.id.ll_export_text_word);
        LinearLayout llJpg = dialogExport.findViewById(R.id.ll_export_text_jpg);
        LinearLayout llTxt = dialogExport.findViewById(R.id.ll_export_text_txt);
        Button btnCancel = dialogExport.findViewById(R.id.btn_activity_export_text_cancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogExport != null) {
                    dialogExport.cancel();
                }
            }
        });

        llPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogExport != null) {
                    dialogExport.cancel();
                }
                showExportDialog("PDF");
            }
        });

        llWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogExport != null) {
                    dialogExport.cancel();
                }
                showExportDialog("WORD");
            }
        });

        llJpg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogExport != null) {
                    dialogExport.cancel();
                }
                showExportDialog("JPG");
            }
        });

        llTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogExport != null) {
                    dialogExport.cancel();
                }
                showExportDialog("TXT");
            }
        });
    }

    /**
     * The confirm dialog shows a default file name that the user may edit; the name typed at
     * confirm time, plus the type's extension, names the file under a per-type folder in external
     * storage's DCIM.
     */
    private void showExportDialog(String type) {
        dialogExport = DialogUtil.showExportText(this);
        dialogExport.show();
        TextView tvTitle = dialogExport.findViewById(R.id.tv_dialog_export_text_title);
        TextView tvConfirm = dialogExport.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
        TextView tvCancel = dialogExport.findViewById(R.id.tv_dialog_mine_change_out_login_cancel);
        etDialogDesc = dialogExport.findViewById(R.id.tv_dialog_export_text_desc);
        tvTitle.setText("您确定要导出为" + type + "吗？");
        // The default name is a fixed prefix plus month, day and time from getDateToString.
        etDialogDesc.setText("新建文档" + getDateToString(System.currentTimeMillis(), "MM-dd HH:mm:ss"));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("PDF")) {
                    // PDF writing runs on a new thread behind a loading dialog, and toasts and
                    // cancels are posted back with runOnUiThread.
                    dialogLoading = LoadingDialog.showDialogForLoading(TextTransActivity.this);
                    dialogLoading.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // filePath is a field, so the PDF thread assigns it after this click
                            // handler has already returned.
                            filePath = createFile(Environment.getExternalStorageDirectory() + "/DCIM/pdf", etDialogDesc.getText().toString() + ".pdf");
                            if (convertToPdf(filePath, etTwoLanguage.getText().toString())) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUitl.showShort("导出成功");
                                        // Only the PDF success path closes the confirm dialog
                                        // together with the loading dialog; on failure the confirm
                                        // dialog stays open so the user can retry.
                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
                                        if (dialogExport != null) {
                                            dialogExport.cancel();
                                        }
                                        if (dialogLoading != null) {
                                            dialogLoading.cancel();
                                        }
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUitl.showShort("导出失败");
                                        filePath = "";
                                        if (dialogLoading != null) {
                                            dialogLoading.cancel();
                                        }
                                    }
                                });
                            }
                        }
                    }).start();
                } else if (type.equals("TXT")) {
                    // The TXT folder is created by createFile first; writeTxtToFile then gets the
                    // folder with a trailing slash and the file name separately.
                    filePath = createFile(Environment.getExternalStorageDirectory() + "/DCIM/txt", etDialogDesc.getText().toString() + ".txt");
                    if (FileUtils.writeTxtToFile(etTwoLanguage.getText().toString(), Environment.getExternalStorageDirectory() + "/DCIM/txt/", etDialogDesc.getText().toString() + ".txt")) {
                        ToastUitl.showShort("导出成功");
                        if (dialogExport != null) {
                            dialogExport.cancel();
                        }
                    } else {
                        ToastUitl.showShort("导出失败");
                        filePath = "";
                    }
                } else if (type.equals("WORD")) {

                    // The file is created empty and then filled by WordUtils with the translated
                    // text.
                    filePath = createFile(Environment.getExternalStorageDirectory() + "/DCIM/doc", etDialogDesc.getText().toString() + ".doc");
                    if (WordUtils.getInstance().writeWordDoc(TextTransActivity.this, filePath, etTwoLanguage.getText().toString())) {
                        ToastUitl.showShort("导出成功");
                        if (dialogExport != null) {
                            dialogExport.cancel();
                        }
                    } else {
                        ToastUitl.showShort("导出失败");
                        filePath = "";
                    }
                } else if (type.equals("JPG")) {
                    // Each line of the translated text becomes one row of the image.
                    filePath = createFile(Environment.getExternalStorageDirectory() + "/DCIM/jpg", etDialogDesc.getText().toString() + ".jpg");
                    // Text from startTrans begins with a newline, so "\nA\nB" splits into "", "A"
                    // and "B" and the first image row is blank.
                    String[] str = etTwoLanguage.getText().toString().split("\n");
                    ArrayList<String> content = new ArrayList<>();
                    for (int i = 0; i < str.length; i++) {
                        content.add(str[i]);
                    }
                    if (writeImage(filePath, content)) {
                        ToastUitl.showShort("导出成功");
                        if (dialogExport != null) {
                            dialogExport.cancel();
                        }
                    } else {
                        ToastUitl.showShort("导出失败");
                        filePath = "";
                    }
                }
                // Failed exports set filePath to "", which skips the media scanner broadcast. The
                // scan only makes a written file visible to other apps. A PDF is still being
                // written here, so its success runnable asks for the scan instead.
                if (!type.equals("PDF") && filePath != null && !filePath.equals("")) {
                    final File file = new File(filePath);
                    final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    sendBroadcast(intent);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogExport != null) {
                    dialogExport.cancel();
                }
            }
        });
    }

    /**
     * Formats with the default locale and time zone; "MM-dd HH:mm:ss" gives a two-digit month,
     * day, hour, minute and second.
     */
    public String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * Returns path + "/" + fileName whether or not the folder or file could be created, because
     * exceptions are only printed; callers learn of failure from the later write.
     */
    public String createFile(String path, String fileName) {
        //创建文件路径
        String file_path = String.format("%s/%s", path, fileName);
        try {
            //路径对象
            File dir = new File(path);
            //判断文件夹是否存在
            if (!dir.exists()) {
                // mkdir creates only the last folder, so the parent directory must already exist.
                dir.mkdir();//不存在，创建文件夹
            }
            //构建文件
            File file = new File(file_path);
            Log.e("dir_path", path);
            Log.e("file_path", file_path);
            // createNewFile leaves an existing file untouched; the later writes overwrite its
            // content.
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file_path;
    }

    /**
     * Writes src as one centered A4 paragraph in 11-point STSong-Light with UniGB-UCS2-H encoding,
     * not embedded. All newlines are removed first, so "\nA\nB" is written as "AB". Returns true
     * only when document.close() is reached.
     */
    private boolean convertToPdf(String dest, String src) {

        FileOutputStream fos = null;
        try {
            File file = new File(dest);
            if (!file.exists()) {
                file.createNewFile();
            }
            //创建一个Document对象，并设置A4纸张大小
            Document document = new Document(PageSize.A4);
            //创建一个PdfWriter实例
            fos = new FileOutputStream(file);
            PdfWriter.getInstance(document, fos);
            //打开Document文档
            document.open();

            //设置中文字体样式
            BaseFont baseFont = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
            //设置中文字体样式，11F是文字大小
            Font font = new Font(baseFont, 11F, Font.NORMAL);
            //设置字体颜色
            font.setColor(BaseColor.BLACK);
            //添加内容
            Paragraph paragraph = new Paragraph(src.replace("\n", ""), font);

            paragraph.setAlignment(Element.ALIGN_CENTER);// 居中对齐
            //添加一个段落
            document.add(paragraph);
            //关闭document
            document.close();
            return true;
        } catch (Exception ex) {
            // document.close() closes the stream; after an earlier failure it is closed here.
            try {
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
            return false;
        }
    }

    /**
     * Draws each line in black 15-pixel antialiased text on a white 670-pixel-wide bitmap and
     * saves it as JPEG at quality 90. Any exception, including a zero-height bitmap from an empty
     * list, returns false.
     */
    public boolean writeImage(String filePath, ArrayList<String> text) {
        try {
            // Height is 33 pixels per line while baselines step 20 pixels: for 3 lines the bitmap
            // is 670 by 99 and the baselines sit at y = 20, 40 and 60.
            Bitmap bitmap = Bitmap.createBitmap(670, text.size() * 33, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);

            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);

            paint.setTextSize(15);


            for (int i = 0; i < text.size(); i++) {
                // Each line starts 20 pixels from the left edge; lines wider than the bitmap are
                // clipped.
                canvas.drawText(text.get(i), 20, 20 * (i + 1), paint);
            }

            Log.e("path", filePath);
            // The stream is closed only on the success path.
            FileOutputStream fos = new FileOutputStream(filePath);
            //以JPEG格式写入文件
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            Log.e("done", "done");
            fos.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The chooser returns "name" for the label and "english_name" for the code; other result
        // codes leave everything unchanged.
        if (requestCode == 1001 && resultCode == ChooseLanguageActivity.RESULT_CODE) {
            String name = data.getStringExtra("name");
            languageEnOne = data.getStringExtra("english_name");
            tvLanguageOne.setText(name);

            for (int i = 0; i < englishNames.length; i++) {
                if (englishNames[i].equals(languageEnOne)) {
                    ivLanguageOne.setImageResource(imagePaths[i]);
                }
            }

            // Translates the trimmed input again under the new pair; unlike clickEnterTransText
            // there is no empty check.
            startTrans(etOneLanguage.getText().toString().trim(), etTwoLanguage);
        }

        if (requestCode == 1002 && resultCode == ChooseLanguageActivity.RESULT_CODE) {
            String name = data.getStringExtra("name");
            languageEnTwo = data.getStringExtra("english_name");
            tvLanguageTwo.setText(name);

            for (int i = 0; i < englishNames.length; i++) {
                if (englishNames[i].equals(languageEnTwo)) {
                    ivLanguageTwo.setImageResource(imagePaths[i]);
                }
            }

            startTrans(etOneLanguage.getText().toString().trim(), etTwoLanguage);
        }

    }

    /**
     * Created at field initialization, so posted runnables run on the thread that builds the
     * activity.
     */
    private Handler handler = new Handler();

    /**
     * The network call runs on a worker thread, and the result is applied through handler on the
     * thread that created it. languageEnOne and languageEnTwo are read when the thread runs, not
     * when this method is called. If the response has no trans_result, or is not the API's JSON,
     * nothing is shown or saved.
     */
    public void startTrans(String query, TextView textView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                TransApi api = new TransApi();
                String transResult = api.getTransResult(query, languageEnOne, languageEnTwo);

                Gson gson = new Gson();
                final List<TranslateResult.TransResultBean> trans_result;
                try {
                    // A null or malformed response throws here, or leaves translateResult null so
                    // the getter throws, and the thread just returns.
                    TranslateResult translateResult = gson.fromJson(transResult, TranslateResult.class);

                    trans_result = translateResult.getTrans_result();
                } catch (Exception e) {
                    return;
                }
                // A null list means the response had no trans_result, so nothing is shown or
                // saved.
                if (trans_result != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Every non-null dst is prefixed with a newline: results "A" and "B"
                            // give "\nA\nB".
                            String dst = "";
                            for (TranslateResult.TransResultBean src : trans_result) {
                                if (src.getDst() != null) {
                                    dst = dst + "\n" + src.getDst();
                                }
                            }
                            textView.setText(dst);
                            // The history row reads etTwoLanguage after setText, so it holds the
                            // new result only when textView is etTwoLanguage, as in every call
                            // shown here.
                            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
                            BaseTextBean baseTextBean = new BaseTextBean();
                            baseTextBean.setDescLanguageOne(etOneLanguage.getText().toString());
                            baseTextBean.setDescLanguageTwo(etTwoLanguage.getText().toString());
                            baseTextBean.setTypeOne(languageEnOne);
                            baseTextBean.setTypeTwo(languageEnTwo);
                            baseTextBean.setTime(System.currentTimeMillis());
                            daoSession.insert(baseTextBean);
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * mainHandler must exist before the listener and synthesizer are built, because both receive
     * it.
     */
    private void initialTts() {
        // Messages reach this handler, which only defers to the base class.
        mainHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }

        };

        LoggerProxy.printable(true); // 日志打印在logcat中
        SpeechSynthesizerListener listener = new UiMessageListener(mainHandler);
        InitConfig initConfig = getInitConfig(listener);

        // 重新初始化前释放旧的合成器
        if (synthesizer != null) {
            // Releases any earlier synthesizer before replacing it, so a repeated call leaves only
            // one engine.
            synthesizer.release();
        }
        // The non-blocking synthesizer is handed the context, the config from getInitConfig and
        // mainHandler.
        synthesizer = new NonBlockSyntherizer(this, initConfig, mainHandler);

    }

    /**
     * 合成的参数
     */
    protected Map<String, String> getTtsParams() {
        // Speaker, volume, speed and pitch are passed to the SDK as strings.
        Map<String, String> params = new HashMap<String, String>();
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0"); // 发音人
        params.put(SpeechSynthesizer.PARAM_VOLUME, "15"); // 音量
        params.put(SpeechSynthesizer.PARAM_SPEED, "5"); // 语速
        params.put(SpeechSynthesizer.PARAM_PITCH, "5"); // 语调

        // 离线SDK需要指定离线资源文件
        if (!isOnlineSDK) {
            // With an offline-capable mode, the text and speech model file names come from the
            // offline voice resource.
            OfflineResource offlineResource = createOfflineResource(offlineVoice);
            if (offlineResource != null) { // 资源加载失败时不带离线资源启动引擎
                params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, offlineResource.getTextFilename());
                params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, offlineResource.getModelFilename());
            }
        }

        return params;
    }

    /**
     * Returns null when the resource throws IOException; getTtsParams then leaves out the model
     * files.
     */
    protected OfflineResource createOfflineResource(String voiceType) {
        OfflineResource offlineResource = null;
        try {
            offlineResource = new OfflineResource(this, voiceType);
        } catch (IOException e) {
            // IO 错误自行处理
        }
        return offlineResource;
    }


    /**
     * Credentials passed to InitConfig in getInitConfig.
     */
    protected String appId = "YOUR_APP_ID";

    protected String appKey = "YOUR_APP_KEY";

    protected String secretKey = "YOUR_SECRET_KEY";

    /**
     * The SDK mode comes from IOfflineResourceConst and decides isOnlineSDK below.
     */
    protected TtsMode ttsMode = IOfflineResourceConst.DEFAULT_SDK_TTS_MODE;

    // 主控制类，所有合成控制方法从这个类开始
    protected MySyntherizer synthesizer;

    protected Handler mainHandler;

    /**
     * Evaluated during field initialization, after ttsMode because it is declared later.
     */
    protected boolean isOnlineSDK = ttsMode.equals(TtsMode.ONLINE);
    // 离线男声
    protected String offlineVoice = "M";

    /**
     * Releases the engine created in initialTts before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        synthesizer.release();
        Log.i("TAG", "释放资源成功");
        super.onDestroy();
    }


    /**
     * speak returns 0 on success; any other code shows a failure toast.
     */
    private void speak(String content) {
        int result = synthesizer.speak(content);
        if (result != 0) {
            ToastUitl.showShort("阅读失败");
        }
    }

    /**
     * 初始化引擎所需的参数
     *
     * @param listener
     *            语音回调接口
     */
    protected InitConfig getInitConfig(SpeechSynthesizerListener listener) {
        // The config bundles the credentials, mode, synthesis parameters and listener.
        Map<String, String> params = getTtsParams();
        InitConfig initConfig = new InitConfig(appId, appKey, secretKey, ttsMode, params, listener);
        AutoCheck autoCheck = AutoCheck.getInstance(getApplicationContext());
        // AutoCheck inspects the config and reports through this handler.
        autoCheck.check(initConfig, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // When the check is done, its debug message is fetched while holding the AutoCheck
                // instance's lock; the message is not used further here.
                if (msg.what == AutoCheck.MSG_CHECK_DONE) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        autoCheck.obtainDebugMessage();
                    }
                }
            }
        });
        return initConfig;
    }

}
