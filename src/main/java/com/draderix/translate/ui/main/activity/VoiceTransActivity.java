/*
 * Runs a hold-to-talk voice translation screen. Pressing the record button starts speech
 * recognition and translation through TransAsrClient, while a separate MediaRecorder feeds a
 * background polling loop that animates a volume wave; releasing the button stops both. The
 * recognized text and its translation fill the two text views, and picking a new language
 * re-translates the source text over TransApi on a worker thread and saves the pair as history
 * through greenDAO. The translation can be read aloud by a text-to-speech synthesizer, copied,
 * saved as a favourite, or exported as PDF, Word, JPG or TXT under external storage. The
 * recognition client is built only once runtime permissions are granted, or directly below Android
 * M. The recorder and wave view are static fields shared with the amplitude handler.
 */
package com.draderix.translate.ui.main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.translate.asr.OnRecognizeListener;
import com.baidu.translate.asr.TransAsrClient;
import com.baidu.translate.asr.TransAsrConfig;
import com.baidu.translate.asr.data.Language;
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
import com.draderix.translate.ui.main.tts.control.InitConfig;
import com.draderix.translate.ui.main.tts.control.MySyntherizer;
import com.draderix.translate.ui.main.tts.control.NonBlockSyntherizer;
import com.draderix.translate.ui.main.tts.listener.UiMessageListener;
import com.draderix.translate.ui.main.tts.util.AutoCheck;
import com.draderix.translate.ui.main.tts.util.IOfflineResourceConst;
import com.draderix.translate.ui.main.tts.util.OfflineResource;
import com.draderix.translate.utils.FileUtils;
import com.draderix.translate.utils.StatusBarUtil;
import com.draderix.translate.widget.DialogUtil;
import com.draderix.translate.widget.voiceline.VoiceLineView;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * desc   :语音
 * </pre>
 */
public class VoiceTransActivity extends BaseActivity {
    private static final String TAG = "VoiceTransActivity";
    /**
     * Source-language text: speech recognition fills it, and it is read as the query whenever a
     * language change triggers re-translation.
     */
    @BindView(R.id.et_fragment_text_trans_text)
    TextView etOneLanguage;
    /**
     * Target-language text: it receives both the recognition translation and the TransApi results,
     * and it is the text that play, copy, collect and every export format use.
     */
    @BindView(R.id.rv_general_photo_pic)
    TextView etTwoLanguage;
    /**
     * Hold-to-talk button; recording starts and stops through buttonListener, which initView
     * attaches.
     */
    @BindView(R.id.btn_activity_voice_click)
    Button btnVoice;
    @BindView(R.id.tv_fragment_text_trans_language_one)
    TextView tvLanguageOne;
    @BindView(R.id.iv_activity_trans_play_one_head)
    ImageView ivLanguageOne;
    @BindView(R.id.tv_fragment_text_trans_language_two)
    TextView tvLanguageTwo;
    @BindView(R.id.iv_activity_trans_play_two_head)
    ImageView ivLanguageTwo;
    /**
     * Favourite icon; clickCollect compares its current drawable with the normal icon to decide
     * whether this pair was already saved.
     */
    @BindView(R.id.iv_activity_trans_college)
    ImageView ivCollect;
    /**
     * Language codes for the source and target slots, drawn from the same set as englishNames.
     * onActivityResult changes them, and switchLanguage maps them to SDK Language values when
     * recognition starts.
     */
    private String languageEnOne = "zh";
    private String languageEnTwo = "en";
    /**
     * Built on the first press and reused afterwards; voiceLineView is looked up from it again on
     * every press.
     */
    private Dialog dialogVoiceWave;

    /**
     * Shown only while a PDF export runs on its worker thread.
     */
    private Dialog dialogLoading;
    /**
     * client exists only after initClient has run; config is kept so startRecognize can adjust it
     * and apply it again before each session.
     */
    private TransAsrClient client;
    private TransAsrConfig config;

    /**
     * Holds either the bottom format chooser or the confirm dialog, whichever was shown last, and
     * the listeners cancel whatever it points to at that moment.
     */
    private Dialog dialogExport;
    private EditText etDialogDesc;
    /**
     * Path of the last export. createFile sets it, a failure resets it to an empty string so no
     * media scan is sent, and the PDF thread's UI callbacks read it.
     */
    private String filePath;

    private MyHandler myHandler;
    /**
     * Static so the static MyHandler can reach them without holding the activity; onDestroy
     * releases and nulls both.
     */
    private static VoiceLineView voiceLineView;
    private static MediaRecorder mMediaRecorder;

    /**
     * Request code sent by checkPermission and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 2014;
    /*
    百度tts相关
    * */
    protected Handler mainHandler;
    /**
     * Created in initialTts, used by speak and released in onDestroy.
     */
    protected MySyntherizer synthesizer;
    protected String appId = "YOUR_TTS_APP_ID";
    protected String appKey = "YOUR_TTS_APP_KEY";
    protected String secretKey = "YOUR_TTS_SECRET_KEY";
    protected TtsMode ttsMode = IOfflineResourceConst.DEFAULT_SDK_TTS_MODE;
    /**
     * Taken from the same constant as ttsMode. When it is online, getTtsParams adds no offline
     * model file paths.
     */
    protected boolean isOnlineSDK = TtsMode.ONLINE.equals(IOfflineResourceConst.DEFAULT_SDK_TTS_MODE);
    /**
     * Voice type passed to OfflineResource when offline models are loaded.
     */
    protected String offlineVoice = "M";
    /**
     * Builds the speech synthesizer. The handler only passes messages to the base class,
     * UiMessageListener reports engine events to it, and any earlier synthesizer is released first
     * so only one engine is held at a time.
     */
    private void initialTts() {
        this.mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
        LoggerProxy.printable(true); // 打印日志
        final SpeechSynthesizerListener listener = new UiMessageListener(mainHandler); // 日志更新在UI中
        InitConfig initConfig = getInitConfig(listener);

        if (synthesizer != null) {
            synthesizer.release();
        }
        // Later speak calls go through this instance.
        synthesizer = new NonBlockSyntherizer(this, initConfig, mainHandler);
    }
    /**
     * Wraps the credentials, the mode, the getTtsParams output and the listener into one
     * InitConfig, then starts AutoCheck on it. The check result arrives later on the anonymous
     * handler, which reads the debug message while holding the AutoCheck object's lock.
     */
    protected InitConfig getInitConfig(SpeechSynthesizerListener listener) {
        Map<String, String> params = getTtsParams();
        InitConfig initConfig = new InitConfig(appId, appKey, secretKey, ttsMode, params, listener);
        AutoCheck.getInstance(getApplicationContext()).check(initConfig, new Handler() {
            /**
             * msg.what==100 时读取检查结果
             */
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == AutoCheck.MSG_CHECK_DONE) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainDebugMessage();
                    }
                }
            }
        });
        return initConfig;
    }
    /**
     * Engine parameters as strings: speaker 0, volume 15, speed 5, pitch 5. Text and speech model
     * paths are added only in offline mode, and only when createOfflineResource returned an
     * object.
     */
    protected Map<String, String> getTtsParams() {
        Map<String, String> params = new HashMap<>();
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0"); // 发音人
        params.put(SpeechSynthesizer.PARAM_VOLUME, "15"); // 音量
        params.put(SpeechSynthesizer.PARAM_SPEED, "5"); // 语速
        params.put(SpeechSynthesizer.PARAM_PITCH, "5"); // 语调

        // 离线资源文件
        if (isOnlineSDK) {
            // do nothing
        } else {
            OfflineResource offlineResource = createOfflineResource(offlineVoice);
            if (offlineResource != null) { // 资源加载失败时不带离线资源启动引擎
                // 文本模型文件路径 (离线引擎使用)
                params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, offlineResource.getTextFilename());
                // 声学模型文件路径 (离线引擎使用)
                params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, offlineResource.getModelFilename());
            }
        }

        return params;
    }
    /**
     * Returns null instead of throwing when the offline files cannot be opened; getTtsParams takes
     * that null as a signal to start without offline models.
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
    @Override
    protected void onDestroy() {
        // isAlive is cleared here to end the amplitude polling loop. The static recorder and
        // wave view are released and nulled because they would otherwise outlive this activity.
        synthesizer.release();

        Log.i("TAG", "释放资源成功");
        isAlive = false;
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        voiceLineView = null;
        super.onDestroy();
    }
    /**
     * Loop flag for the amplitude polling thread started in initView; it stays true from
     * construction until onDestroy.
     */
    private boolean isAlive = true;
    /**
     * Reads text aloud through the synthesizer; any nonzero return code from speak is treated as a
     * failure and shown as a toast.
     */
    private void speak(String text) {
        int result = synthesizer.speak(text);
        if (result != 0){
            ToastUitl.showShort("阅读失败");
        }

    }

    /*
   * 切换语言分类
   * */
    String[] englishNames = {"zh", "cht", "en", "en", "de", "fra", "kor", "jp", "ru", "spa", "pt", "ara", "th"};
    /**
     * Parallel to englishNames by index, with 13 entries in each array. The code en appears at
     * both index 2 and index 3, and the lookup loops in onActivityResult do not stop at the first
     * match, so en ends up with index 3's icon_american.
     */
    int[] imagePaths = {R.drawable.icon_china, R.drawable.icon_china, R.drawable.icon_englang, R.drawable.icon_american, R.drawable.icon_germeny, R.drawable.icon_france, R.drawable.icon_korea, R.drawable.icon_japan, R.drawable.icon_russia, R.drawable.icon_spain, R.drawable.icon_portugal, R.drawable.icon_arab, R.drawable.icon_thailand};

    @OnClick(R.id.btn_activity_voice_click)
    public void clickVoice() {
    }

    /**
     * Opens the language picker for the source slot; request code 1001 tells onActivityResult
     * which slot to update.
     */
    @OnClick(R.id.ll_activity_voice_one)
    public void clickEnterLanguageType1() {
        Intent intent = new Intent(this, ChooseLanguageActivity.class);
        startActivityForResult(intent, 1001);

    }

    /**
     * Same picker for the target slot, marked with request code 1002.
     */
    @OnClick(R.id.ll_activity_voice_two)
    public void clickEnterLanguageType2() {
        Intent intent = new Intent(this, ChooseLanguageActivity.class);
        startActivityForResult(intent, 1002);

    }

    @OnClick(R.id.tv_activity_voice_cancel)
    public void clickCancel() {
        finish();
    }

    @OnClick(R.id.tv_activity_voice_confirm)
    public void clickConfirm() {
        finish();
    }


    /**
     * Speaks the target text only when the target code is zh, cht or en; any other code shows a
     * toast instead. Example: languageEnTwo "jp" gives the toast, while "cht" is spoken.
     */
    @OnClick(R.id.iv_activity_trans_play)
    public void clickPlay() {
        if (!languageEnTwo.equals("zh") && !languageEnTwo.equals("cht") && !languageEnTwo.equals("en")) {
            ToastUitl.showShort("暂时只支持中英文朗读");
        } else {
            speak(etTwoLanguage.getText().toString());
        }
    }

    @OnClick(R.id.iv_activity_trans_copy)
    public void clickCopy() {
        // Puts the whole target text on the clipboard as plain text labelled Label, replacing the
        // current clip.
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        manager.setPrimaryClip(ClipData.newPlainText("Label", etTwoLanguage.getText().toString()));
        ToastUitl.showLong("复制成功");
    }

    /**
     * Saves the source and target pair as a favourite only when both fields are non-empty and the
     * icon still shows the normal drawable. Saving switches the icon to the pressed drawable, and
     * this class never sets it back, so a second tap shows the already-saved toast.
     */
    @OnClick(R.id.iv_activity_trans_college)
    public void clickCollect() {
        if (!etOneLanguage.getText().toString().equals("") && !etTwoLanguage.getText().toString().equals("")) {
            // Two drawables loaded from the same resource share a ConstantState, so this test
            // recognises the same image even though getDrawable returns a new Drawable object.
            if (ivCollect.getDrawable().getCurrent().getConstantState() ==
                    ContextCompat.getDrawable(this, R.drawable.icon_trans_college_normal).getConstantState()) {
                ivCollect.setImageResource(R.drawable.icon_trans_college_press);
                DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
                BaseTextCollectBean baseTextCollectBean = new BaseTextCollectBean();
                baseTextCollectBean.setDescLanguageOne(etOneLanguage.getText().toString());
                baseTextCollectBean.setDescLanguageTwo(etTwoLanguage.getText().toString());
                baseTextCollectBean.setTypeOne(languageEnOne);
                baseTextCollectBean.setTypeTwo(languageEnTwo);
                baseTextCollectBean.setTime(System.currentTimeMillis());
                // Stored with both language codes and the current time in milliseconds, through
                // the application's shared DaoSession.
                daoSession.insert(baseTextCollectBean);

                ToastUitl.showShort("收藏成功");
            } else {
                ToastUitl.showShort("您已经收藏过啦");
            }

        } else {
            ToastUitl.showShort("翻译文本不能为空");
        }
    }

    /*
     * 对文本进行导出
     * */
    @OnClick(R.id.iv_activity_extra_text)
    public void clickExport() {
        // Shows the bottom format chooser. Each format row cancels the chooser and opens
        // showExportDialog with PDF, WORD, JPG or TXT, which are the exact strings that method
        // branches on.
        dialogExport = DialogUtil.showBottomDialog(this);
        dialogExport.show();
        LinearLayout llToPdf, llToWord, llToJpg, llToTxt;
        llToPdf = dialogExport.findViewById(R.id.ll_export_text_pdf);
        llToWord = dialogExport.findViewById(R.id.ll_export_text_word);
        llToJpg = dialogExport.findViewById(R.id.ll_export_text_jpg);
        llToTxt = dialogExport.findViewById(R.id.ll_export_text_txt);
        Button mCancel = dialogExport.findViewById(R.id.btn_activity_export_text_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogExport != null) {
                    dialogExport.cancel();
                }
            }
        });
        llToPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogExport != null) {
                    dialogExport.cancel();
                }
                showExportDialog("PDF");

            }
        });
        llToWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogExport != null) {
                    dialogExport.cancel();
                }
                showExportDialog("WORD");

            }
        });
        llToJpg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogExport != null) {
                    dialogExport.cancel();
                }
                showExportDialog("JPG");

            }
        });
        llToTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogExport != null) {
                    dialogExport.cancel();
                }
                showExportDialog("TXT");

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_trans;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Sets up the screen in this order: status bar, permission request (which leads to
     * initClient), touch listener, TTS engine, then the amplitude polling thread.
     */
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        checkPermission();
        btnVoice.setOnTouchListener(buttonListener);
        initialTts();


        /*
         * 录音的音波动画相关
         * */
        myHandler = new MyHandler(this);
        // Posts an empty message every 100 ms while isAlive holds. MyHandler does the actual
        // reading on the main thread, so this thread never touches the recorder or any view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isAlive) {
                    myHandler.sendEmptyMessage(0);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Press-and-hold control. Returning false leaves the event unconsumed, so the button still
     * receives it in its own touch handling.
     */
    private View.OnTouchListener buttonListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Recognition starts first, then the wave dialog appears and a recorder is
                // started. stop() on release normally nulls the recorder, so each press usually
                // builds a new one here.
                case MotionEvent.ACTION_DOWN:
                    //开始录音
                    startRecognize();

                    if (dialogVoiceWave == null) {
                        dialogVoiceWave = DialogUtil.showVoiceWave(VoiceTransActivity.this);
                    }

                    dialogVoiceWave.show();
                    voiceLineView = dialogVoiceWave.findViewById(R.id.voicLine);
                    if (mMediaRecorder == null) {
                        initMediaRecorder();
                    }
                    try {
                        // A failed start only shows a toast; the recognition started above keeps
                        // running.
                        mMediaRecorder.start();
                    } catch (Exception e) {
                        ToastUitl.showShort("监听分贝值失败");
                    }


                    break;
                // Lift and cancel both end the session: recognition stops, the recorder is stopped
                // and released, and the wave dialog is hidden but kept for reuse.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    //暂停录音

                    stopRecognize();
                    stop();
                    if (dialogVoiceWave != null) {
                        dialogVoiceWave.cancel();
                    }

                    break;
                default:
                    break;
            }
            return false;
        }
    };


    /*
    *方法用于监听分贝大小实时变化
    * */
    void initMediaRecorder() {
        // Prepares a recorder used only to sample microphone amplitude. Its AMR-NB output goes to
        // data.log at the external storage root, which is created if missing, with a cap of 10 ×
        // 60 × 1000 = 600000 ms. A prepare failure is only printed.
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        File fileLog = new File(Environment.getExternalStorageDirectory().getPath(), "data.log");
        if (!fileLog.exists()) {
            try {
                fileLog.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mMediaRecorder.setOutputFile(fileLog.getAbsolutePath());
        mMediaRecorder.setMaxDuration(10 * 60 * 1000);
        try {
            mMediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关掉MediaRecorder
     */
    void stop() {
        // The outer catch drops every exception from the release or the rebuild, so a failure here
        // does not reach the touch handler.
        try {
            if (mMediaRecorder != null) {
                try {
                    // stop() throws IllegalStateException or another RuntimeException when nothing
                    // usable was recorded, for example after a very short press. The recorder is
                    // then released and rebuilt so the release below still has an object to act on.
                    mMediaRecorder.stop();
                } catch (RuntimeException e) {
                    mMediaRecorder.release();
                    mMediaRecorder = null;
                    initMediaRecorder();
                }
                mMediaRecorder.release();
                mMediaRecorder = null;
            }

        } catch (Exception e) {
        }
    }

    /**
     * 分贝大小监听的实时变化
     */
    private static class MyHandler extends Handler {
        /**
         * Weak so a queued message cannot keep a destroyed activity alive. It only gates the work,
         * since the recorder and wave view are read from static fields.
         */
        WeakReference<Activity> mWeakReference;

        private MyHandler(Activity activity) {
            mWeakReference = new WeakReference<Activity>(activity);
        }

        /**
         * Turns the peak amplitude into a level: ratio = amplitude / 100, and level =
         * 20·log10(ratio) only when ratio > 1, otherwise 0. Example: amplitude 3000 gives ratio
         * 30, and 20·log10(30) ≈ 29.5 is passed as 29; 32767 gives about 50. getMaxAmplitude
         * returns the peak since its previous call, so each 100 ms tick shows that interval's
         * peak.
         */
        @Override
        public void handleMessage(Message msg) {
            try {
                Activity activity = mWeakReference.get();
                if (activity != null) {
                    // Between presses the recorder is null, so those ticks do nothing.
                    if (mMediaRecorder == null)
                        return;
                    double ratio = (double) mMediaRecorder.getMaxAmplitude() / 100;
                    double db = 0;
                    if (ratio > 1)
                        db = 20 * Math.log10(ratio);
                    voiceLineView.setVolume((int) (db));
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * On Android M and later the three permissions are requested, and initClient waits for
     * onRequestPermissionsResult. Earlier versions grant permissions at install time, so the
     * client is built at once.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]
                    {Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE);
        } else {
            initClient();
        }

    }

    /*
     * 分享到本地相关功能
     * */
    private void showExportDialog(final String type) {
        // Confirms an export of the target text and then writes it. The file name comes from the
        // editable field, prefilled with 新建文档 plus the time as MM-dd HH:mm:ss, and each format
        // gets its own folder under DCIM. Only PDF runs on a worker thread behind a loading
        // dialog; TXT, WORD and JPG are written on the UI thread inside the click.
        dialogExport = DialogUtil.showExportText(this);
        dialogExport.show();
        TextView tvText, tvConfirm, tvCancel;
        tvText = dialogExport.findViewById(R.id.tv_dialog_export_text_title);
        tvConfirm = dialogExport.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
        tvCancel = dialogExport.findViewById(R.id.tv_dialog_mine_change_out_login_cancel);
        etDialogDesc = dialogExport.findViewById(R.id.tv_dialog_export_text_desc);
        tvText.setText("您确定要导出为" + type + "吗？");
        etDialogDesc.setText("新建文档" + getDateToString(System.currentTimeMillis(), "MM-dd HH:mm:ss"));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("PDF")) {
                    // createFile makes the empty file and convertToPdf fills it. The toast, the
                    // scan and the dialog closing are posted back with runOnUiThread, because
                    // toasts and dialogs need the UI thread.
                    dialogLoading = LoadingDialog.showDialogForLoading(VoiceTransActivity.this);
                    dialogLoading.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            filePath = createFile(Environment.getExternalStorageDirectory() + "/DCIM/pdf",
                                    etDialogDesc.getText().toString() + ".pdf");
                            if (convertToPdf(filePath, etTwoLanguage.getText().toString())) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUitl.showShort("导出成功");
                                        // The PDF is written now, so the media scanner can list it.
                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                Uri.fromFile(new File(filePath))));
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
                    // createFile makes the folder and returns the path used for the scan.
                    // writeTxtToFile receives the same folder, with a trailing slash, and the file
                    // name as separate arguments.
                    filePath = createFile(Environment.getExternalStorageDirectory() + "/DCIM/txt",
                            etDialogDesc.getText().toString() + ".txt");
                    String content = etTwoLanguage.getText().toString();
                    if (FileUtils.writeTxtToFile(content,
                            Environment.getExternalStorageDirectory() + "/DCIM/txt/",
                            etDialogDesc.getText().toString() + ".txt")) {
                        ToastUitl.showShort("导出成功");
                        if (dialogExport != null) {
                            dialogExport.cancel();
                        }
                    } else {
                        ToastUitl.showShort("导出失败");
                        filePath = "";
                    }

                } else if (type.equals("WORD")) {
                    filePath = createFile(Environment.getExternalStorageDirectory() + "/DCIM/doc",
                            etDialogDesc.getText().toString() + ".doc");
                    // WordUtils writes the text into the .doc file at filePath, and its boolean
                    // result decides which toast appears.
                    if (WordUtils.getInstance().writeWordDoc(VoiceTransActivity.this,
                            filePath, etTwoLanguage.getText().toString())) {
                        ToastUitl.showShort("导出成功");
                        if (dialogExport != null) {
                            dialogExport.cancel();
                        }
                    } else {
                        ToastUitl.showShort("导出失败");
                        filePath = "";
                    }
                } else if (type.equals("JPG")) {
                    filePath = createFile(Environment.getExternalStorageDirectory() + "/DCIM/jpg",
                            etDialogDesc.getText().toString() + ".jpg");
                    // Split on newlines so writeImage draws one row per line. Text set by
                    // startTrans begins with a newline, so "\nHi" gives an empty first row and
                    // then "Hi".
                    String[] lines = etTwoLanguage.getText().toString().split("\n");
                    ArrayList<String> lineList = new ArrayList<>();
                    for (int i = 0; i < lines.length; i++) {
                        lineList.add(lines[i]);
                    }
                    if (writeImage(filePath, lineList)) {
                        ToastUitl.showShort("导出成功");
                        if (dialogExport != null) {
                            dialogExport.cancel();
                        }
                    } else {
                        ToastUitl.showShort("导出失败");
                        filePath = "";
                    }

                }
                // Tells the media scanner about the new file so gallery and file apps list it. The
                // PDF is written later on its thread, which sends its own scan once it is done.
                if (!type.equals("PDF") && filePath != null && !filePath.equals("")) {
                    // 通知媒体库扫描导出的文件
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
                if (dialogExport != null) {
                    dialogExport.cancel();
                }
            }
        });
    }

    /**
     * Formats a millisecond timestamp with the given SimpleDateFormat pattern, using the default
     * locale and time zone.
     */
    public String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * 创建文件夹及文件
     */
    public String createFile(String path, String fileName) {
        // Joins the folder and file name with a slash, e.g. ("/x/DCIM/txt", "a.txt") gives
        // "/x/DCIM/txt/a.txt". mkdir creates only the last folder level, so DCIM must already
        // exist. Errors are only printed and the path is returned either way, so callers learn of
        // a failure only from the later write.
        String file_path = String.format("%s/%s", path, fileName);

        try {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdir();
            }

            File file = new File(file_path);
            Log.e("dir_path", path);
            Log.e("file_path", file_path);
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file_path;
    }

    // 将文本写入pdf
    private boolean convertToPdf(String pdfPath, String desc) {
        // Writes desc with iText as one centred paragraph on A4 pages, in STSong-Light with the
        // UniGB-UCS2-H encoding at 11 pt black, so Chinese characters can render. Newlines are
        // removed first, so "ab\ncd" becomes the single run "abcd". Returns true only when
        // doc.close() completes; any exception returns false.
        FileOutputStream output = null;
        try {
            File file = new File(pdfPath);
            if (!file.exists()) {
                file.createNewFile();
            }
            //创建文档
            Document doc = new Document(PageSize.A4);
            output = new FileOutputStream(file);
            PdfWriter.getInstance(doc, output);
            //打开文档
            doc.open();
            BaseFont bfChinese = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
            Font fontChinese = new Font(bfChinese, 11, Font.NORMAL);
            fontChinese.setColor(BaseColor.BLACK);

            //构建PDF文件的段落
            Paragraph par = new Paragraph(desc.replace("\n", ""), fontChinese);
            //水平居中
            par.setAlignment(Paragraph.ALIGN_CENTER);
            doc.add(par);
            //关闭文档
            doc.close();
            return true;
        } catch (Exception e) {
            // doc.close() closes the stream only when it is reached.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        }

    }

    // 将文本逐行绘制到图片中并保存
    public boolean writeImage(String imagePath, ArrayList<String> desc) {
        // Draws each string as one row on a white bitmap 670 pixels wide with 33 pixels of height
        // per row, in 15 px black anti-aliased text at x 20 and baseline 20·(row+1), then writes
        // it as JPEG. Example: three rows give a 670×99 image with baselines at 20, 40 and 60.
        // drawText does not wrap, so a row wider than the canvas is cut off.
        try {
            int width = 670;//画布宽度
            int height = desc.size() * 33;//画布高度

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);
            paint.setTextSize(15);

            for (int i = 0; i < desc.size(); i++) {
                canvas.drawText(desc.get(i), 20, 20 * (i + 1), paint);
            }
            Log.e("path", imagePath);
            FileOutputStream output = new FileOutputStream(imagePath);
            // JPEG-encoded at quality 90, matching the .jpg file it is written to.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
            Log.e("done", "done");
            output.close();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Request 1001 updates the source slot and 1002 the target slot, each only when the result
     * code is ChooseLanguageActivity.RESULT_CODE. The name extra becomes the label, english_name
     * becomes the code and selects the icon from the parallel arrays, and in both cases the
     * current source text is translated again into etTwoLanguage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == ChooseLanguageActivity.RESULT_CODE) {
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
        if (requestCode == 1002 && resultCode == ChooseLanguageActivity.RESULT_CODE) {
            String name = data.getStringExtra("name");
            languageEnTwo = data.getStringExtra("english_name");
            tvLanguageTwo.setText(name);
            for (int i = 0; i < englishNames.length; i++) {
                if (englishNames[i].equals(languageEnTwo)) {
                    ivLanguageTwo.setImageResource(imagePaths[i]);
                }
            }
            //切换语言类型
            startTrans(etOneLanguage.getText().toString().trim(), etTwoLanguage);
        }

    }

    /**
     * Created with the activity on the main thread, so runnables that startTrans posts here run on
     * that thread and may touch views.
     */
    private Handler handler = new Handler();

    //定义子线程
    public void startTrans(final String query, final TextView textView) {
        // Runs TransApi on a new thread and parses the JSON with Gson; a parse error returns
        // before anything is shown or saved. languageEnOne and languageEnTwo are read when the
        // thread runs, not when startTrans is called.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                TransApi api = new TransApi();
                String transResult = api.getTransResult(query, languageEnOne, languageEnTwo);
                final List<TranslateResult.TransResultBean> transResults;
                try {
                    final TranslateResult translateResult = new Gson().fromJson(transResult, TranslateResult.class);
                    transResults = translateResult.getTrans_result();
                } catch (Exception e) {
                    return;
                }
                // When trans_result is null, or the reply is not the API's JSON, nothing is shown
                // or stored.
                if (transResults != null) {
                    //返回字符串至主线程
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Each non-null dst gets a newline in front: results "Hi" and "there"
                            // become "\nHi\nthere".
                            String temp = "";
                            for (TranslateResult.TransResultBean bean : transResults) {
                                if (bean.getDst() != null) {
                                    temp += "\n" + bean.getDst();
                                }
                            }
                            //将获取到的text显示到textview上
                            textView.setText(temp);
                            /*
                             * 将翻译内容插入数据库中
                             * */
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
        });
        thread.start();
    }

    /**
     * Creates the recognition client and routes its results to the two fields. Until this has run,
     * startRecognize and stopRecognize return early because client is null.
     */
    private void initClient() {
        config = new TransAsrConfig("YOUR_ASR_APP_ID", "YOUR_ASR_SECRET_KEY");
        client = new TransAsrClient(this, config);
        // resultType 1 is an intermediate result and 0 is the final one. Each holds all the text
        // recognised so far, so it replaces what is there. startRecognize clears both fields first.
        client.setRecognizeListener((resultType, result) -> {
            if (resultType == OnRecognizeListener.TYPE_PARTIAL_RESULT) { // 中间结果
                Log.d(TAG, "中间识别结果：" + result.getAsrResult());
                etOneLanguage.setText(result.getAsrResult());
            } else if (resultType == OnRecognizeListener.TYPE_FINAL_RESULT) { // 最终结果
                // On success the source field shows the recognized text, and the translation is
                // appended to the target field that startRecognize emptied.
                if (result.getError() == 0) {
                    Log.d(TAG, "最终识别结果：" + result.getAsrResult());
                    Log.d(TAG, "翻译结果：" + result.getTransResult());
                    etOneLanguage.setText(result.getAsrResult());
                    etTwoLanguage.append(result.getTransResult());
                } else {
                    try {
                        Log.d(TAG, "语音翻译出错 错误码：" + result.getError() + " 错误信息：" + result.getErrorMsg());
                        // The error code is turned into a string and checked for 7001 as a
                        // substring. That code gets the nothing-heard messages; every other code
                        // gets the generic message with the code shown.
                        if (("" + result.getError()).contains("7001")) {
                            etOneLanguage.setText("什么也没听到呀");
                            etTwoLanguage.setText("no voice");
                        } else {
                            etOneLanguage.setText("语音识别出了差错");
                            etTwoLanguage.setText("error: " + result.getError());
                        }
                        etOneLanguage.append("\n");
                    } catch (Exception ee) {

                    }

                }
            }
        });
    }

    /**
     * Clears both fields before the null check, so the old text disappears even without a client.
     * Then the shared config is set to auto-play TTS, English TTS type 0 and a start sound,
     * applied to the client again, and recognition starts with both slot codes mapped through
     * switchLanguage.
     */
    private void startRecognize() {
        Log.d(TAG, "开始语音识别");
        etOneLanguage.setText("");
        etTwoLanguage.setText("");
        if (client == null) {
            return;
        }
        config.setAutoPlayTts(true);
        config.setTtsEnglishType(0);
        config.setRecognizeStartAudioRes(R.raw.bdspeech_recognition_start);
        client.setConfig(config);
        client.startRecognize(switchLanguage(languageEnOne, fromLang),
                switchLanguage(languageEnTwo, toLang));
    }

    /**
     * Called on lift or cancel; it does nothing before initClient has run.
     */
    private void stopRecognize() {
        Log.d(TAG, "语音识别结束");
        if (client == null) {
            return;
        }
        client.stopRecognize();
    }

    /**
     * Fallbacks for switchLanguage: a code it does not list keeps Chinese for the source and
     * English for the target. Assigning to langRef inside switchLanguage never changes these
     * fields.
     */
    private Language fromLang = Language.Chinese;
    private Language toLang = Language.English;

    /**
     * Maps an app language code to an SDK Language. zh and cht both map to Chinese, and an
     * unlisted code returns langRef unchanged, e.g. ("xx", English) gives English.
     */
    private Language switchLanguage(String type, Language langRef) {
        switch (type) {
            case "zh":
                langRef = Language.Chinese;
                break;
            case "cht":
                langRef = Language.Chinese;
                break;
            case "en":
                langRef = Language.English;
                break;
            case "de":
                langRef = Language.German;
                break;
            case "fra":
                langRef = Language.French;
                break;
            case "kor":
                langRef = Language.Korean;
                break;
            case "jp":
                langRef = Language.Japanese;
                break;
            case "ru":
                langRef = Language.Russian;
                break;
            case "spa":
                langRef = Language.Spanish;
                break;
            case "pt":
                langRef = Language.Portuguese;
                break;
            case "ara":
                langRef = Language.Arabic;
                break;
            case "th":
                langRef = Language.Thai;
                break;
        }
        return langRef;
    }
    /**
     * Builds the client only when no entry in grantResults is a denial; any single denial shows
     * the permission_not_granted toast and leaves recognition unavailable. Other request codes are
     * ignored here.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean flag = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                }
            }
            if (flag) {
                initClient();
            } else {
                Toast.makeText(this, R.string.permission_not_granted, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
