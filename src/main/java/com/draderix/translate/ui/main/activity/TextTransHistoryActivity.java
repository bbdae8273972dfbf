/*
 * Shows a stored translation pair so it can be reviewed and reused. initView restores the language
 * codes, both texts and the starred state from the launching intent, then retranslates the source
 * text through TransApi on a background thread and posts the result back through handler. The user
 * can change either language, play either side through the speech synthesizer, copy the
 * translation, star it into the greenDAO session, or export it as PDF, Word, JPG or TXT.
 * languageEnOne and languageEnTwo are shared state, read by translation, playback, starring and
 * the flag lookups. initialTts runs at the end of initView, and every speak call depends on the
 * synthesizer it creates.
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

public class TextTransHistoryActivity extends BaseActivity {
    @BindView(R.id.iv_fragment_text_trans_language_switch)
    ImageView ivSwitch;
    @BindView(R.id.iv_activity_trans_college)
    ImageView ivCollect;
    @BindView(R.id.tv_fragment_text_trans_language_one)
    TextView tvLanguageOne;
    @BindView(R.id.tv_fragment_text_trans_language_two)
    TextView tvLanguageTwo;
    @BindView(R.id.et_fragment_text_trans_text)
    EditText etOneLanguage;
    /**
     * etTwoLanguage is a TextView bound to rv_general_photo_pic, and it holds the translation that
     * play, copy, collect and export all read.
     */
    @BindView(R.id.rv_general_photo_pic)
    TextView etTwoLanguage;
    @BindView(R.id.iv_activity_trans_play_one_head)
    ImageView ivLanguageOne;
    @BindView(R.id.iv_activity_trans_play_two_head)
    ImageView ivLanguageTwo;
    @BindView(R.id.ll_activity_trans_play_ex)
    LinearLayout llEx;
    @BindView(R.id.tv_activity_trans_play_ex)
    TextView tvEx;

    /**
     * These are the source and target codes passed to TransApi. Only the source may be "auto", and
     * clickSwitchLanguage enforces that rule. Each translation thread reads the fields when it
     * runs, so a change made before the thread starts affects that request.
     */
    private String languageEnOne = "auto";
    private String languageEnTwo = "zh";

    /**
     * dialogExport first holds the bottom chooser and is then replaced by the confirm dialog in
     * showExportDialog, so every later cancel call acts on the newest dialog.
     */
    private Dialog dialogExport, dialogLoading;//导出对话框
    private EditText etDialogDesc;

    protected Handler mainHandler;//解析语言合成都要用到

    /*这里是语言的播放*/
    protected MySyntherizer synthesizer;
    protected String appId = "YOUR_APP_ID";
    protected String appKey = "YOUR_APP_KEY";
    protected String secretKey = "YOUR_SECRET_KEY";

    protected TtsMode ttsMode = IOfflineResourceConst.DEFAULT_SDK_TTS_MODE;
    /**
     * This flag comes from the same default as ttsMode and decides in getTtsParams whether offline
     * model file paths are added.
     */
    protected boolean isOnlineSDK = TtsMode.ONLINE.equals(IOfflineResourceConst.DEFAULT_SDK_TTS_MODE);
    protected String offlineVoice = "M";

    /**
     * These three arrays are parallel: englishNames[i] is matched against a code, names[i] is its
     * label and imagePaths[i] its flag. "en" appears at indices 2 and 3, and the lookup loops
     * don't stop at the first match, so "en" always shows the icon at index 3. "auto" has no
     * entry, so an auto source keeps the layout's default label and icon.
     */
    String names[] = {"中文", "中文", "English", "English", "Deutsch", "Français", "한국어", "日本語", "русский язык", "Español", "Português", "\u0639\u0631\u0628\u064a \u060c", "ภาษาไทย"};
    String englishNames[] = {"zh", "cht", "en", "en", "de", "fra", "kor", "jp", "ru", "spa", "pt", "ara", "th"};
    int imagePaths[] = {R.drawable.icon_china, R.drawable.icon_china, R.drawable.icon_englang, R.drawable.icon_american, R.drawable.icon_germeny,
            R.drawable.icon_france, R.drawable.icon_korea, R.drawable.icon_japan, R.drawable.icon_russia, R.drawable.icon_spain,
            R.drawable.icon_portugal, R.drawable.icon_arab, R.drawable.icon_thailand};
    private String transText,transTwoText;//前半段的翻译文本,后半段的翻译文本
    /**
     * This handler is created along with the activity on the main thread. startTrans posts its
     * TextView update through it so the view changes on the main looper.
     */
    private Handler handler = new Handler();

    @OnClick(R.id.iv_fragment_text_trans_camera)
    public void clickCamera() {//点击照相
        Intent intent = new Intent(this, GeneralActivity.class);
        // GeneralActivity receives the extra "type" with the value "camera".
        intent.putExtra("type", "camera");
        startActivity(intent);
    }

    @OnClick(R.id.iv_fragment_text_trans_voice)
    public void clickVoice() {
        startActivity(new Intent(this, VoiceTransActivity.class));
    }

    @OnClick(R.id.iv_fragment_text_trans_chat)
    public void clickChatTrans() {
        startActivity(new Intent(this, TransChatActivity.class));
    }

    @OnClick(R.id.iv_fragment_text_trans_chat_text)
    public void clickChatText() {
        // Brings up the soft keyboard for the source field.
        ViewUtils.showInput(this, etOneLanguage);
    }


    /**
     * Builds the speech synthesizer. Any earlier instance is released first so that running this
     * again does not leave two engines alive. mainHandler only passes messages to the default
     * handling, and UiMessageListener reports to that handler.
     */
    private void initialTts() {
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }

        };

        LoggerProxy.printable(true); // 日志打印在logcat中
        SpeechSynthesizerListener listener = new UiMessageListener(mainHandler); // 日志信息打印到UI和UI的Handler中

        final InitConfig initConfig = getInitConfig(listener);

        if (synthesizer != null) {
            synthesizer.release();
        }

        this.synthesizer = new NonBlockSyntherizer(this, initConfig, mainHandler);

    }

    /**
     * Combines the credentials, mode, parameters and listener into one config. AutoCheck checks
     * that config and reports back through the anonymous handler. The config is returned at once
     * without waiting for that check.
     */
    protected InitConfig getInitConfig(SpeechSynthesizerListener listener) {
        Map<String, String> params = getTtsParams();

        InitConfig initConfig = new InitConfig(appId, appKey, secretKey, ttsMode, params, listener);

        AutoCheck.getInstance(getApplicationContext()).check(initConfig, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == AutoCheck.MSG_CHECK_DONE) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    // When MSG_CHECK_DONE arrives, the debug message is fetched while holding the
                    // AutoCheck instance's lock.
                    synchronized (autoCheck) {
                        autoCheck.obtainDebugMessage();
                    }
                }
            }

        });
        return initConfig;
    }

    protected Map<String, String> getTtsParams() {
        // The SDK parameter map takes every value as a string, numbers included.
        Map<String, String> params = new HashMap<String, String>();
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
        params.put(SpeechSynthesizer.PARAM_VOLUME, "15");
        params.put(SpeechSynthesizer.PARAM_SPEED, "5");
        params.put(SpeechSynthesizer.PARAM_PITCH, "5");

        // Any mode other than pure online needs the local text and speech model files; when they
        // can't be loaded the engine starts without them.
        if (!isOnlineSDK) {
            OfflineResource offlineResource = createOfflineResource(offlineVoice);
            if (offlineResource != null) {
                // 声学模型文件路径 (离线引擎使用)
                params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, offlineResource.getTextFilename());
                params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE,
                        offlineResource.getModelFilename());
            }
        }
        return params;
    }

    /**
     * Returns null when OfflineResource's constructor throws IOException. getTtsParams then leaves
     * out the model file parameters.
     */
    protected OfflineResource createOfflineResource(String voiceType) {
        OfflineResource offlineResource = null;
        try {
            offlineResource = new OfflineResource(this, voiceType);
        } catch (IOException e) {
        }
        return offlineResource;
    }

    @Override
    protected void onDestroy() {

        // The engine is released before super.onDestroy, while the activity is still valid.
        synthesizer.release();
        Log.i("TAG", "释放资源成功");
        super.onDestroy();
    }

    private void speak(String content) {
        // The code here treats 0 as success. Any other result code shows a failure toast.
        int result = synthesizer.speak(content);
        if (result != 0) {
            ToastUitl.showShort("阅读失败");
        }
    }

    @OnClick(R.id.iv_fragment_text_trans_enter)
    public void clickEnterTransText() {//点击确定
        // Whitespace-only input is ignored, and the text is trimmed before it is sent.
        if (!etOneLanguage.getText().toString().trim().equals(""))
            startTrans(etOneLanguage.getText().toString().trim(), etTwoLanguage);
    }

    @OnClick(R.id.iv_fragment_text_trans_language_switch)
    public void clickSwitchLanguage() {//点击切换语言
        // Swapping while the source is "auto" would make "auto" the target, so the swap is
        // refused. After a swap, labels, codes and icons trade places, but no new translation
        // starts; the shown result keeps the old direction until Enter is pressed.
        if (languageEnOne.equals("auto")) {
            ToastUitl.showShort("更换的目标不能为自动检测");
            return;
        }
        String languageOne = tvLanguageOne.getText().toString();
        String languageTwo = tvLanguageTwo.getText().toString();
        tvLanguageOne.setText(languageTwo);
        tvLanguageTwo.setText(languageOne);

        String temp = languageEnOne;
        languageEnOne = languageEnTwo;
        languageEnTwo = temp;
        // The labels were swapped directly above, so these loops only reload the flag icons from
        // the new codes.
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
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // The intent extras read here are language_one, language_two, trans_text, trans_two_text
        // and isCollect.
        languageEnOne = getIntent().getStringExtra("language_one");
        languageEnTwo = getIntent().getStringExtra("language_two");
        transText=getIntent().getStringExtra("trans_text");
        transTwoText=getIntent().getStringExtra("trans_two_text");
        // Only the string "1" marks the pair as already saved. It shows the pressed star, which
        // clickCollect reads as "already saved".
        String isCollect = getIntent().getStringExtra("isCollect");
        if (isCollect != null && isCollect.equals("1")) {
            ivCollect.setImageResource(R.drawable.icon_trans_college_press);
        }
        if (transText!=null&&!transText.trim().equals("")){
            etOneLanguage.setText(transText);
            etOneLanguage.setSelection(transText.length());
        }
        if (transTwoText!=null&&!transTwoText.trim().equals("")){
            // The stored translation is shown at once and is replaced when the retranslation below
            // replies with a result.
            etTwoLanguage.setText(transTwoText);
        }

        // getStringExtra overwrote the field initializers with null when an extra was missing. The
        // defaults are put back here, before any code calls equals on these fields.
        if (languageEnOne == null) {
            languageEnOne = "auto";
        }
        if (languageEnTwo == null) {
            languageEnTwo = "zh";
        }

        // For example, language_one "cht" matches index 1, which sets the label 中文 and icon_china.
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

        // trans_text is read again and translated with the current pair. A successful reply
        // replaces the stored translation shown above.
        transText = getIntent().getStringExtra("trans_text");
        if (transText != null && !transText.trim().equals("")) {
            etOneLanguage.setText(transText);
            etOneLanguage.setSelection(transText.length());
            startTrans(transText, etTwoLanguage);
        }
        // The TTS engine is set up last, after the languages are known. Every play button goes
        // through speak and needs this synthesizer.
        initialTts();
    }

    @OnClick(R.id.tv_fragment_text_trans_language_one)
    public void clickEnterLanguageType1() {//进入选择语言
        // The request codes 1001 and 1002 tell onActivityResult which side to update.
        startActivityForResult(new Intent(this, ChooseLanguageActivity.class), 1001);
    }

    @OnClick(R.id.tv_fragment_text_trans_language_two)
    public void clickEnterLanguageType2() {
        startActivityForResult(new Intent(this, ChooseLanguageActivity.class), 1002);
    }

    @OnClick(R.id.tv_activity_setting_name_change_cancel)
    public void clickCancel() {
        // Cancel and confirm both just close the screen, and neither saves anything.
        finish();
    }

    @OnClick(R.id.tv_activity_setting_name_change_confirm)
    public void clickConfirm() {
        finish();
    }

    @OnClick(R.id.iv_activity_trans_play_one)
    public void clickPlayOne() {
        // Only the codes zh, cht and en are read aloud. An "auto" source counts as unsupported
        // even when the text is Chinese.
        if (languageEnOne.equals("zh") || languageEnOne.equals("cht") || languageEnOne.equals("en")) {
            speak(etOneLanguage.getText().toString());
        } else {
            ToastUitl.showShort("暂时只支持中英文朗读");
        }
    }

    @OnClick(R.id.iv_activity_trans_play_ex)
    public void clickPlayEx() {
        // The explanation text is read whatever the current languages are.
        speak(tvEx.getText().toString());
    }

    @OnClick(R.id.iv_activity_trans_play)
    public void clickPlay() {
        if (languageEnTwo.equals("zh") || languageEnTwo.equals("cht") || languageEnTwo.equals("en")) {
            speak(etTwoLanguage.getText().toString());
        } else {
            ToastUitl.showShort("暂时只支持中英文朗读");
        }
    }

    @OnClick(R.id.iv_activity_trans_copy)
    public void clickCopy() {
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理服务
        // The translation is copied, not the source text.
        clip.setPrimaryClip(ClipData.newPlainText("Label", etTwoLanguage.getText().toString())); // 将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
        ToastUitl.showLong("复制成功");
    }

    @OnClick(R.id.iv_activity_trans_college)
    public void clickCollect() {
        // Drawables loaded from the same resource share a ConstantState, so equality here means
        // the star is unstarred. The star switches to pressed before saving, so a second tap falls
        // into the else branch. Nothing in this class removes a saved pair.
        if (ivCollect.getDrawable().getCurrent().
                getConstantState() == ContextCompat.getDrawable(this, R.drawable.icon_trans_college_normal).getConstantState()) {
            ivCollect.setImageResource(R.drawable.icon_trans_college_press);
            // The record holds both texts, both codes and the current time in milliseconds, and it
            // is inserted through the DaoSession kept by MyApplication.
            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
            BaseTextCollectBean baseTextCollectBean = new BaseTextCollectBean();
            baseTextCollectBean.setDescLanguageOne(etOneLanguage.getText().toString());
            baseTextCollectBean.setDescLanguageTwo(etTwoLanguage.getText().toString());
            baseTextCollectBean.setTypeOne(languageEnOne);
            baseTextCollectBean.setTypeTwo(languageEnTwo);
            baseTextCollectBean.setTime(System.currentTimeMillis());
            daoSession.insert(baseTextCollectBean);
            ToastUitl.showShort("收藏成功");
        } else
            ToastUitl.showShort("您已经收藏过啦");
    }

    /**
     * This is the path of the last export. The confirm handler and the PDF worker thread share it,
     * and it is set to "" after a failed export.
     */
    private String filePath;

    @OnClick(R.id.iv_activity_trans_export)
    public void clickExport() {
        // A blank translation is not exported.
        if (etTwoLanguage.getText().toString().trim().equals("")) {
            ToastUitl.showShort("请确保翻译后有正确的文本");
            return;
        }
        // Each option closes the chooser, then opens the confirmation for its type.
        dialogExport = DialogUtil.showBottomDialog(TextTransHistoryActivity.this);
        dialogExport.show();
        LinearLayout llPdf = dialogExport.findViewById(R.id.ll_export_text_pdf);
        LinearLayout llWord = dialogExport.findViewById(R.id.ll_export_text_word);
        LinearLayout llJpg = dialogExport.findViewById(R.id.ll_export_text_jpg);
        LinearLayout llTxt = dialogExport.findViewById(R.id.ll_export_text_txt);
        Button btnCancel = dialogExport.findViewById(R.id.btn_activity_export_text_cancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogExport != null) dialogExport.cancel();
            }
        });

        llPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogExport != null) dialogExport.cancel();
                showExportDialog("PDF");
            }
        });
        llWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogExport != null) dialogExport.cancel();
                showExportDialog("WORD");
            }
        });
        llJpg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogExport != null) dialogExport.cancel();
                showExportDialog("JPG");
            }
        });
        llTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogExport != null) dialogExport.cancel();
                showExportDialog("TXT");
            }
        });
    }

    /**
     * 确认导出为所选的类型
     *
     * @param type
     */
    private void showExportDialog(final String type) {
        dialogExport = DialogUtil.showExportText(TextTransHistoryActivity.this);
        dialogExport.show();
        TextView tvTitle = dialogExport.findViewById(R.id.tv_dialog_export_text_title);
        TextView tvConfirm = dialogExport.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
        TextView tvCancel = dialogExport.findViewById(R.id.tv_dialog_mine_change_out_login_cancel);
        // The user edits the file name here without an extension. Each type adds its own extension
        // and folder under DCIM.
        etDialogDesc = dialogExport.findViewById(R.id.tv_dialog_export_text_desc);
        tvTitle.setText("您确定要导出为" + type + "吗？");
        // The default name holds the date and time, so 5 February at 14:03:09 gives
        // "新建文档02-05 14:03:09".
        etDialogDesc.setText("新建文档" + getDateToString(System.currentTimeMillis(), "MM-dd HH:mm:ss"));

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PDF is written on a worker thread behind a loading dialog, and its toasts and
                // dialog closing return through runOnUiThread. TXT, Word and JPG are written on
                // the UI thread.
                if (type.equals("PDF")) {
                    dialogLoading = LoadingDialog.showDialogForLoading(TextTransHistoryActivity.this);
                    dialogLoading.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // For example, the name "notes" gives <external
                            // storage>/DCIM/pdf/notes.pdf.
                            filePath = createFile(Environment.getExternalStorageDirectory() + "/" + "DCIM/pdf", etDialogDesc.getText().toString() + ".pdf");
                            if (convertToPdf(filePath, etTwoLanguage.getText().toString())) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUitl.showShort("导出成功");
                                        // filePath is already set when this runs, so the success
                                        // path requests its own media scan.
                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
                                        if (dialogExport != null)
                                            dialogExport.cancel();
                                        if (dialogLoading != null) dialogLoading.cancel();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUitl.showShort("导出失败");
                                        // An empty filePath marks a failed export.
                                        filePath = "";
                                        if (dialogLoading != null) dialogLoading.cancel();
                                    }
                                });
                            }
                        }
                    }).start();

                } else if (type.equals("TXT")) {
                    // createFile makes the empty file, then FileUtils writes the content using the
                    // same folder and name.
                    filePath = createFile(Environment.getExternalStorageDirectory() + "/" + "DCIM/txt", etDialogDesc.getText().toString() + ".txt");
                    boolean writeTxt = FileUtils.writeTxtToFile(etTwoLanguage.getText().toString(), Environment.getExternalStorageDirectory() + "/" + "DCIM/txt/", etDialogDesc.getText().toString() + ".txt");
                    if (writeTxt) {
                        ToastUitl.showShort("导出成功");
                        if (dialogExport != null) dialogExport.cancel();
                    } else {
                        ToastUitl.showShort("导出失败");
                        filePath = "";
                    }
                } else if (type.equals("WORD")) {
                    filePath = createFile(Environment.getExternalStorageDirectory() + "/" + "DCIM/doc", etDialogDesc.getText().toString() + ".doc");
                    boolean isWriteDoc = WordUtils.getInstance().writeWordDoc(TextTransHistoryActivity.this, filePath, etTwoLanguage.getText().toString());
                    if (isWriteDoc) {
                        ToastUitl.showShort("导出成功");
                        if (dialogExport != null) dialogExport.cancel();
                    } else {
                        ToastUitl.showShort("导出失败");
                        filePath = "";
                    }

                } else if (type.equals("JPG")) {
                    filePath = createFile(Environment.getExternalStorageDirectory() + "/" + "DCIM/jpg", etDialogDesc.getText().toString() + ".jpg");
                    // Each line becomes one row of the image. A translation from startTrans starts
                    // with "\n", so "\nHello\nWorld" splits into "", "Hello" and "World", and the
                    // first row is blank.
                    String[] lines = etTwoLanguage.getText().toString().split("\n");
                    ArrayList<String> lineList = new ArrayList<>();
                    for (int i = 0; i < lines.length; i++) {
                        lineList.add(lines[i]);
                    }
                    boolean isWriteImage = writeImage(filePath, lineList);
                    if (isWriteImage) {
                        ToastUitl.showShort("导出成功");
                        if (dialogExport != null) dialogExport.cancel();
                    } else {
                        ToastUitl.showShort("导出失败");
                        filePath = "";
                    }
                }
                // Asks the media scanner to index the new file so it appears in gallery and file
                // apps. A PDF is still being written here, so its success runnable asks instead.
                if (!type.equals("PDF") && filePath != null && !filePath.equals("")) {
                    File file = new File(filePath);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file));
                    sendBroadcast(intent);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogExport != null) dialogExport.cancel();
            }
        });
    }

    /**
     * SimpleDateFormat uses the device's default locale and time zone.
     */
    public String getDateToString(long time, String style) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(style);
        return sf.format(d);
    }


    /**
     * Builds the path as fileDir + "/" + fileName, so ".../DCIM/txt" and "a.txt" give
     * ".../DCIM/txt/a.txt". mkdir creates only the last folder level, so its parent must already
     * exist. Exceptions are only printed and the path is returned anyway, so the writer that runs
     * next is what reports failure.
     */
    public String createFile(String fileDir, String fileName) {
        String file_path = String.format("%s/%s", fileDir, fileName);
        try {
            File dir = new File(fileDir);
            if (!dir.exists()) {
                dir.mkdir();
            }
            File file = new File(file_path);
            Log.e("dir_path", fileDir);
            Log.e("file_path", file_path);
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file_path;
    }


    /**
     * Writes an A4 document with one centered 11 pt paragraph. Newlines are removed, so "a\nb"
     * becomes "ab". It returns true only after document.close succeeds, and false on any
     * exception.
     */
    private boolean convertToPdf(String filePath, String textContent) {
        FileOutputStream fos = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }

            Document document = new Document(PageSize.A4);// 创建document对象
            fos = new FileOutputStream(file);
            PdfWriter.getInstance(document, fos);
            document.open();
            // STSong-Light with UniGB-UCS2-H is a CJK font that is not embedded in the file. If
            // iText cannot resolve it, createFont throws and the method returns false.
            BaseFont bf = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
            Font fontChinese = new Font(bf, 11, Font.NORMAL);
            fontChinese.setColor(BaseColor.BLACK);
            Paragraph paragraph = new Paragraph(textContent.replace("\n", ""), fontChinese);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            document.add(paragraph);
            document.close();
            return true;
        } catch (Exception e) {
            // document.close() closes the stream; after an earlier failure it is closed here.
            try {
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
        }
        return false;
    }

    public boolean writeImage(String imagePath, ArrayList<String> textContent) {
        try {
            // Each line gets 33 px of height in a 670 px wide white bitmap. For 3 lines the bitmap
            // is 670x99. An empty list gives height 0, createBitmap throws, and the method returns
            // false.
            Bitmap bitmap = Bitmap.createBitmap(670, textContent.size() * 33, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);
            paint.setTextSize(15);

            for (int i = 0; i < textContent.size(); i++) {
                // Text is 15 px, drawn at x=20 with baselines at 20*(i+1). For 3 lines the
                // baselines are 20, 40 and 60 px.
                canvas.drawText(textContent.get(i), 20, 20 * (i + 1), paint);
            }

            Log.e("path", imagePath);
            FileOutputStream fos = new FileOutputStream(imagePath);
            // Saved as JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            Log.e("done", "done");
            fos.close();


            return true;
        } catch (Exception e) {
            return false;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_trans_history;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChooseLanguageActivity returns the extras "name" and "english_name". After the side is
        // updated, the current source text is translated again, even when it is empty.
        if (requestCode == 1001 && resultCode == ChooseLanguageActivity.RESULT_CODE) {//1001表示当前是更换语言按钮1请求回来的值
            String name = data.getStringExtra("name");
            languageEnOne = data.getStringExtra("english_name");
            tvLanguageOne.setText(name);
            for (int i = 0; i < englishNames.length; i++) {
                if (englishNames[i].equals(languageEnOne)) {
                    ivLanguageOne.setImageResource(imagePaths[i]);
                }
            }
            startTrans(etOneLanguage.getText().toString().trim(), etTwoLanguage);
        }
        if (requestCode == 1002 && resultCode == ChooseLanguageActivity.RESULT_CODE) {//1002表示当前是更换语言按钮2请求回来的值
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
     * Runs TransApi's network call on a new thread. The language fields are read when the thread
     * runs, not when the method is called.
     */
    public void startTrans(final String q, final TextView textView) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // str is parsed with Gson into TranslateResult.
                    String str = new TransApi().getTransResult(q, languageEnOne, languageEnTwo);
                    try {
                        Gson gson = new Gson();
                        final TranslateResult translateResult = gson.fromJson(str, TranslateResult.class);
                        final List<TranslateResult.TransResultBean> trans_result = translateResult.getTrans_result();
                        // An error response has no trans_result, and the target view then keeps
                        // its old text. Any exception while parsing or reading the result (a reply
                        // that is not JSON) is swallowed the same way.
                        if (trans_result != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Each non-null dst is added after a "\n", so the segments
                                    // "Hello" and "World" give "\nHello\nWorld". An empty list
                                    // clears the view to "".
                                    String temp = "";
                                    for (TranslateResult.TransResultBean transResultBean : trans_result) {
                                        if (transResultBean.getDst() != null) {
                                            temp = temp + "\n" + transResultBean.getDst();
                                        }
                                    }
                                    textView.setText(temp);
                                }
                            });
                        }
                    } catch (Exception e) {

                    }
                }
            }).start();
        } catch (Exception e) {
        }
    }
}
