/*
 * Runs a two-sided translation chat where each of two sides holds a language code and a flag
 * image. Holding a voice button starts the speech translation client in that side's direction, and
 * the listener from initClient appends its final results to datas; typed text goes to TransApi on
 * a worker thread and the result is posted back to the main thread. The shared typeChat field tags
 * each row left or right. While a button is held, MyHandler polls a static MediaRecorder every 100
 * ms to drive the wave view, and the synthesizer reads rows aloud on a play tap.
 */
package com.draderix.translate.ui.main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.draderix.translate.bean.BaseVoiceBean;
import com.draderix.translate.net.TransApi;
import com.draderix.translate.net.TranslateResult;
import com.draderix.translate.ui.main.adapter.TransChatAdapter;
import com.draderix.translate.ui.main.tts.control.InitConfig;
import com.draderix.translate.ui.main.tts.control.MySyntherizer;
import com.draderix.translate.ui.main.tts.control.NonBlockSyntherizer;
import com.draderix.translate.ui.main.tts.listener.UiMessageListener;
import com.draderix.translate.ui.main.tts.util.AutoCheck;
import com.draderix.translate.ui.main.tts.util.IOfflineResourceConst;
import com.draderix.translate.ui.main.tts.util.OfflineResource;
import com.draderix.translate.utils.StatusBarUtil;
import com.draderix.translate.widget.DialogUtil;
import com.draderix.translate.widget.voiceline.VoiceLineView;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with the adapter as its click listener, so a play tap on a row reaches clickPlayVoice
 * with that row's text.
 */
public class TransChatActivity extends BaseActivity implements TransChatAdapter.MyClickListener {

    @BindView(R.id.rv_activity_trans_chat)
    RecyclerView rvChat;
    @BindView(R.id.iv_fragment_text_trans_language_voice_left)
    Button ivVoiceLeft;
    @BindView(R.id.iv_fragment_text_trans_language_voice_right)
    Button ivVoiceRight;
    @BindView(R.id.iv_activity_trans_play_one_head)
    ImageView ivLanguageOne;
    @BindView(R.id.iv_activity_trans_play_two_head)
    ImageView ivLanguageTwo;
    private LinearLayoutManager mLinearLayoutManager;
    private TransChatAdapter mAdapter;

    private static final String TAG = "TransChatActivity";
    /**
     * Side one's language code, which is the source for the left button and left dialog; only
     * "zh", "en" and "jp" survive onActivityResult, and any other pick falls back to "zh".
     */
    private String languageEnOne = "zh";
    /**
     * Side two's language code, the target for the left side and the source for the right side; a
     * rejected pick falls back to "en".
     */
    private String languageEnTwo = "en";
    /**
     * Holds "left" or "right" and stays null until the first button or dialog sets it; both the
     * recognizer listener and startTrans copy it into new rows.
     */
    private String typeChat;
    /**
     * The adapter is built on this same list, so every change is followed by a notify call to keep
     * the list on screen in step.
     */
    List<BaseVoiceBean> datas = new ArrayList<>();

    private TransAsrClient client;
    private TransAsrConfig config;
    /**
     * Built on the first press of either voice button and reused afterwards; each release cancels
     * it rather than discarding it.
     */
    private Dialog dialogVoiceWave;
    /**
     * Flag stored in every new row for side one; it changes only when onActivityResult accepts a
     * language, so a rejected pick leaves the previous flag.
     */
    private int imagePathLeft = R.drawable.icon_china;
    private int imagePathRight = R.drawable.icon_englang;
    // 监听分贝值
    private static MediaRecorder mMediaRecorder;
    /**
     * Matched in onRequestPermissionsResult so that only this request can build the client.
     */
    private static final int PERMISSION_REQUEST_CODE = 2014;
    private MyHandler myHandler;
    /**
     * Static so the static MyHandler can reach it; each press refreshes it from the wave dialog,
     * and onDestroy clears it.
     */
    private static VoiceLineView voiceLineView;
    /**
     * Parallel to imagePaths by index, with 13 entries each. "en" appears at indexes 2 and 3, so
     * the lookup loop in onActivityResult sets both images in turn and leaves the one at index 3
     * showing.
     */
    String[] englishNames = new String[]{
            "zh",
            "cht",
            "en",
            "en",
            "de",
            "fra",
            "kor",
            "jp",
            "ru",
            "spa",
            "pt",
            "ara",
            "th"};
    int[] imagePaths = new int[]{
            R.drawable.icon_china,
            R.drawable.icon_china,
            R.drawable.icon_englang,
            R.drawable.icon_american,
            R.drawable.icon_germeny,
            R.drawable.icon_france,
            R.drawable.icon_korea,
            R.drawable.icon_japan,
            R.drawable.icon_russia,
            R.drawable.icon_spain,
            R.drawable.icon_portugal,
            R.drawable.icon_arab,
            R.drawable.icon_thailand
    };

    /**
     * Ends the polling loop started in initView; once onDestroy sets it to false, the thread exits
     * after its current sleep of up to 100 ms.
     */
    private boolean isAlive = true;

    @OnClick(R.id.iv_back_finish)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_fragment_audio_clean)
    public void clear() {
        // The list is emptied in place because the adapter holds this same list object, and the
        // notify call redraws the now-empty list.
        datas.clear();
        mAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.trans_dialog_left_text_print})
    public void clickTextDialogLeftPrint() {
        // The dialog is shown before its views are looked up, and the confirm button is wired on
        // every open, so each open gets a fresh listener.
        Dialog dialogLeftText = DialogUtil.showTransText(TransChatActivity.this);
        dialogLeftText.show();
        TextView view = dialogLeftText.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
        final EditText etDesc = dialogLeftText.findViewById(R.id.tv_dialog_export_text_desc);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The side tag is a shared field, read by startTrans when the request is sent.
                typeChat = "left";
                if (dialogLeftText != null) {
                    dialogLeftText.cancel();
                }
                // The trimmed text is passed through even when empty; side one's language is the
                // source and side two's is the target.
                startTrans(etDesc.getText().toString().trim(), languageEnOne, languageEnTwo);
            }
        });
    }

    @OnClick({R.id.trans_dialog_right_text_print})
    public void clickTextDialogRightPrint() {
        Dialog dialogRightText = DialogUtil.showTransText(TransChatActivity.this);
        dialogRightText.show();
        TextView view = dialogRightText.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
        final EditText etDesc = dialogRightText.findViewById(R.id.tv_dialog_export_text_desc);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeChat = "right";
                if (dialogRightText != null) {
                    dialogRightText.cancel();
                }
                // The language arguments are swapped relative to the left dialog, so typed text
                // goes from side two's language to side one's.
                startTrans(etDesc.getText().toString().trim(), languageEnTwo, languageEnOne);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_trans_chat;
    }

    @Override
    public void initPresenter() {


    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // On API 23 and above the client exists only after the user grants every permission, so
        // until then client stays null and the touch listeners return early.
        checkPermission();
        ivVoiceLeft.setOnTouchListener(buttonListener);
        ivVoiceRight.setOnTouchListener(buttonListenerRight);
        initialTts(); // 初始化TTS引擎
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rvChat.setLayoutManager(mLinearLayoutManager);
        mAdapter = new TransChatAdapter(R.layout.item_history_photo, datas, TransChatActivity.this, TransChatActivity.this);
        rvChat.setAdapter(mAdapter);

        // Must be assigned before the polling thread starts, because that thread calls
        // sendEmptyMessage on it from its first pass.
        myHandler = new MyHandler(this);
        // 每100毫秒刷新一次音量波形
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass queues one message for MyHandler and then sleeps 100 ms; while no
                // recorder exists, the handler returns at once, so idle ticks cost only the
                // message.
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

    @OnClick({R.id.iv_activity_trans_play_one_head})
    public void clickEnterLanguageType1() {
        // Request code 1001 marks a pick for side one; onActivityResult handles the result only
        // when ChooseLanguageActivity returns its RESULT_CODE.
        startActivityForResult(new Intent(TransChatActivity.this, ChooseLanguageActivity.class), 1001);
    }

    @OnClick({R.id.iv_activity_trans_play_two_head})
    public void clickEnterLanguageType2() {
        // Request code 1002 marks a pick for side two and is handled in the same way as 1001.
        startActivityForResult(new Intent(TransChatActivity.this, ChooseLanguageActivity.class), 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any exception in the block below is caught and ignored, so fields already set before the
        // throw keep their new values.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 1001 && resultCode == ChooseLanguageActivity.RESULT_CODE) {
                data.getStringExtra("name");
                languageEnOne = data.getStringExtra("english_name");
                for (int i = 0; i < englishNames.length; i++) {
                    if (englishNames[i].equals(languageEnOne)) {
                        ivLanguageOne.setImageResource(imagePaths[i]);
                    }
                }
                // Validation comes after the header image is set. Example: picking "de" first
                // shows the Germany flag, then the code shows a toast, resets languageEnOne to
                // "zh" and puts the China flag back, while imagePathLeft keeps its old value.
                if (!languageEnOne.equals("zh") && !languageEnOne.equals("en") && !languageEnOne.equals("jp")) {
                    ToastUitl.showShort("您选择语种不支持");
                    languageEnOne = "zh";
                    ivLanguageOne.setImageResource(R.drawable.icon_china);
                } else {
                    if (languageEnOne.equals("zh")) {
                        imagePathLeft = R.drawable.icon_china;
                    } else if (languageEnOne.equals("en")) {
                        imagePathLeft = R.drawable.icon_englang;
                    } else if (languageEnOne.equals("jp")) {
                        imagePathLeft = R.drawable.icon_japan;
                    }
                }
                // Recognition restarts with the updated pair, with side one as source;
                // switchLanguage falls back to fromLang and toLang for codes it does not list.
                client.startRecognize(switchLanguage(languageEnOne, fromLang), switchLanguage(languageEnTwo, toLang));
            }
            if (requestCode == 1002 && resultCode == ChooseLanguageActivity.RESULT_CODE) {
                data.getStringExtra("name");
                // Same flow as request 1001, but for side two, with "en" and the England flag as
                // the fallback.
                languageEnTwo = data.getStringExtra("english_name");
                for (int i = 0; i < englishNames.length; i++) {
                    if (englishNames[i].equals(languageEnTwo)) {
                        ivLanguageTwo.setImageResource(imagePaths[i]);
                    }
                }
                if (!languageEnTwo.equals("zh") && !languageEnTwo.equals("en") && !languageEnTwo.equals("jp")) {
                    ToastUitl.showShort("您选择语种不支持");
                    languageEnTwo = "en";
                    ivLanguageTwo.setImageResource(R.drawable.icon_englang);
                } else {
                    if (languageEnTwo.equals("zh")) {
                        imagePathRight = R.drawable.icon_china;
                    } else if (languageEnTwo.equals("en")) {
                        imagePathRight = R.drawable.icon_englang;
                    } else if (languageEnTwo.equals("jp")) {
                        imagePathRight = R.drawable.icon_japan;
                    }
                }
                client.startRecognize(switchLanguage(languageEnOne, fromLang), switchLanguage(languageEnTwo, toLang));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void clickPlayVoice(View view, int position, String text) {
        // The adapter supplies the text to speak; any failure is reported inside speak.
        speak(text);
    }

    /**
     * 点击监听 左侧
     */
    private View.OnTouchListener buttonListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            // With a permission denied there is no client, so the voice buttons do nothing.
            if (client == null) {
                return false;
            }
            if (action == MotionEvent.ACTION_DOWN) {
                // On a press the recognizer starts from side one to side two, the row tag is set,
                // and then startRecognize applies the config and starts again with the same pair,
                // before the wave dialog and level meter come up.
                client.startRecognize(switchLanguage(languageEnOne, fromLang), switchLanguage(languageEnTwo, toLang));
                typeChat = "left";
                startRecognize();
                //设置Dialog的View
                if (dialogVoiceWave == null) {
                    dialogVoiceWave = DialogUtil.showVoiceWave(TransChatActivity.this);
                }
                dialogVoiceWave.show();
                // Looked up on every press and written to the static field that MyHandler reads on
                // each tick.
                voiceLineView = dialogVoiceWave.findViewById(R.id.voicLine);

                if (null == mMediaRecorder) {
                    // A new recorder is built only when none exists; stop() sets the field to null
                    // on every release, so in practice each press prepares a fresh one.
                    initMediaRecorder();
                }
                try {
                    mMediaRecorder.start();
                } catch (Exception e) {
                    // If the level meter fails to start, only a toast is shown; speech recognition
                    // keeps running.
                    ToastUitl.showShort("监听分贝值失败");
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Releasing the button, or a cancelled touch, ends recognition, the level meter
                // and the wave dialog together.
                stopRecognize();
                stop();
                if (dialogVoiceWave != null) {
                    dialogVoiceWave.cancel();
                }
            }
            // Returning false lets the Button's own touch handling run; because a Button is
            // clickable, it takes the down event, so the later up or cancel still reaches this
            // listener.
            return false;
        }
    };


    /**
     * 点击监听 右侧
     */
    private View.OnTouchListener buttonListenerRight = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (client == null) {
                return false;
            }
            if (action == MotionEvent.ACTION_DOWN) {
                // The tag is set before startRecognize, so a result from this press is tagged
                // right.
                typeChat = "right";
                startRecognize();
                // startRecognize() starts left to right; the right side restarts it the other way.
                client.startRecognize(switchLanguage(languageEnTwo, fromLang), switchLanguage(languageEnOne, toLang));
                //设置Dialog的View
                if (dialogVoiceWave == null) {
                    dialogVoiceWave = DialogUtil.showVoiceWave(TransChatActivity.this);
                }
                dialogVoiceWave.show();
                voiceLineView = dialogVoiceWave.findViewById(R.id.voicLine);

                if (null == mMediaRecorder) {
                    initMediaRecorder();
                }
                try {
                    mMediaRecorder.start();
                } catch (Exception e) {
                    ToastUitl.showShort("监听分贝值失败");
                }

            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                stopRecognize();
                stop();
                if (dialogVoiceWave != null) {
                    dialogVoiceWave.cancel();
                }
            }
            return false;
        }
    };


    /**
     * The recorder is used only for its amplitude, not for the audio. It takes microphone input,
     * encodes AMR-NB into a fixed file in the external storage root, and is prepared here so start
     * can be called on press. Any failure is ignored; if it happens after construction, the field
     * holds an unprepared recorder and the start call on press throws, so the press falls through
     * to its toast.
     */
    void initMediaRecorder() {
        try {
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            // Writing here needs the WRITE_EXTERNAL_STORAGE permission requested in
            // checkPermission; the same file is overwritten on each press.
            File file = new File(Environment.getExternalStorageDirectory().getPath(), "data.log");
            if (!file.exists()) {
                file.createNewFile();
            }
            mMediaRecorder.setOutputFile(file.getAbsolutePath());
            // 10 * 60 * 1000 = 600,000 ms, so a single hold is recorded for at most ten minutes.
            mMediaRecorder.setMaxDuration(10 * 60 * 1000);
            mMediaRecorder.prepare();
        } catch (Exception e) {

        }
    }

    /**
     * Called on every release of either voice button.
     */
    void stop() {
        try {

            if (null != mMediaRecorder) {
                // If stop throws because the recorder never started or recorded nothing, it is
                // released and a fresh recorder replaces it and is released at once. Either way
                // the field ends null, so the next press builds a new one.
                try {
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

    private static class MyHandler extends Handler {
        /**
         * A weak reference lets the activity be collected even while the polling thread keeps
         * queuing messages for this static handler.
         */
        WeakReference<Activity> mWeakReference;

        private MyHandler(Activity activity) {
            mWeakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                Activity activity = mWeakReference.get();
                if (activity != null) {
                    if (mMediaRecorder == null) {
                        return;
                    }
                    // getMaxAmplitude returns the peak since its previous call, so each tick shows
                    // the loudest sample of the last 100 ms or so. Example: a peak of 10000 gives
                    // ratio 100 and 20 * log10(100) = 40 dB; the 16-bit maximum of 32767 gives
                    // about 50 dB.
                    double ratio = (double) mMediaRecorder.getMaxAmplitude() / 100;
                    double db = 0;// 分贝
                    // A ratio of 1 or below, which is a peak of 100 or less (including silence),
                    // is shown as 0 rather than as a negative value.
                    if (ratio > 1) {
                        db = 20 * Math.log10(ratio);
                    }
                    voiceLineView.setVolume((int) db);
                }
            } catch (Exception e) {
            }


        }
    }

    private void checkPermission() {
        // Runtime permissions exist only from API 23 (M); below that, the manifest grants apply,
        // so the client is built at once.
        boolean isSdkAbove23 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (!isSdkAbove23) {
            initClient();
            return;
        }
        String[] permissions = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        // All three permissions are requested together, and onRequestPermissionsResult builds the
        // client only if every one is granted.
        requestPermissions(permissions, PERMISSION_REQUEST_CODE);
    }

    private void initialTts() {
        // This handler only passes messages to the base class, so UiMessageListener's messages
        // have no visible effect here.
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
        LoggerProxy.printable(true); // 日志打印在logcat中
        SpeechSynthesizerListener listener = new UiMessageListener(mainHandler);
        InitConfig initConfig = getInitConfig(listener);
        // Any earlier synthesizer is released before it is replaced, so calling this again does
        // not leave two engines alive.
        if (synthesizer != null) {
            synthesizer.release();
        }
        synthesizer = new NonBlockSyntherizer(this, initConfig, mainHandler);
    }

    protected InitConfig getInitConfig(SpeechSynthesizerListener listener) {
        Map<String, String> params = getTtsParams();
        InitConfig initConfig
                = new InitConfig(appId, appKey, secretKey, ttsMode, params, listener);
        // The check reports back through this handler. On MSG_CHECK_DONE it calls
        // obtainDebugMessage while holding the AutoCheck object's lock and discards the returned
        // value. initConfig is returned without waiting for the check to finish.
        AutoCheck.getInstance(getApplicationContext()).check(initConfig, new Handler() {
            @Override
            public void handleMessage(Message msg) {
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

    protected Map<String, String> getTtsParams() {
        Map<String, String> params = new HashMap<>();
        // Every value is passed as a string: speaker 0, volume 15, speed 5, pitch 5.
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0"); // 设置在线发声音人
        params.put(SpeechSynthesizer.PARAM_VOLUME, "15"); // 设置合成的音量
        params.put(SpeechSynthesizer.PARAM_SPEED, "5"); // 设置合成的语速
        params.put(SpeechSynthesizer.PARAM_PITCH, "5"); // 设置合成的语调

        // Model file paths are added only for a non-online mode, and only when the offline
        // resource loads; otherwise the engine starts with these four settings alone.
        if (!isOnlineSDK) {
            // 离线资源文件
            OfflineResource offlineResource = createOfflineResource(offlineVoice);
            if (offlineResource != null) { // 资源加载失败时不带离线资源启动引擎
                // 声学模型文件路径 (离线引擎使用)
                params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, offlineResource.getTextFilename());
                params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE,
                        offlineResource.getModelFilename());
            }
        }
        return params;
    }

    protected OfflineResource createOfflineResource(String voiceType) {
        OfflineResource offlineResource = null;
        try {
            // An IOException yields null, and getTtsParams then skips the model paths.
            offlineResource = new OfflineResource(this, voiceType);
        } catch (IOException e) {

        }
        return offlineResource;
    }

    // 在线版 appId appKey secretKey
    protected String appId = "YOUR_TTS_APP_ID";
    protected String appKey = "YOUR_TTS_APP_KEY";
    protected String secretKey = "YOUR_TTS_SECRET_KEY";

    // 设置初始化参数
    protected TtsMode ttsMode = IOfflineResourceConst.DEFAULT_SDK_TTS_MODE;

    /**
     * Field initializers run in declaration order, so ttsMode is already set here; this flag is
     * computed once and does not follow later changes to ttsMode.
     */
    protected boolean isOnlineSDK = TtsMode.ONLINE.equals(ttsMode);

    // 离线发音选择
    protected String offlineVoice = "M";

    /**
     * Built in initialTts and released in onDestroy; speak treats a return of 0 from its speak
     * call as success.
     */
    protected MySyntherizer synthesizer;

    protected Handler mainHandler;

    @Override
    protected void onDestroy() {
        // Stopping the polling loop, releasing the static recorder and clearing the static wave
        // view keeps them from outliving this activity instance.
        synthesizer.release();
        Log.i("TAG", "释放资源成功");
        // Stops the polling thread started in initView.
        isAlive = false;
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        voiceLineView = null;
        super.onDestroy();
    }

    private void speak(String text) {
        int result = synthesizer.speak(text);
        // Any nonzero return, for any cause, produces the same toast.
        if (result != 0) {
            ToastUitl.showShort("阅读失败");
        }
    }

    private void initClient() {
        config =
                new TransAsrConfig("YOUR_TRANS_APP_ID", "YOUR_TRANS_SECRET_KEY");
        // config and client are assigned together, so a non-null client, as checked by the touch
        // listeners, means startRecognize can use config.
        client = new TransAsrClient(this, config);

        // type 0：最终结果，type 1：中间结果
        client.setRecognizeListener((type, result) -> {
            if (type == OnRecognizeListener.TYPE_FINAL_RESULT) {
                if (result.getError() == 0) {
                    Log.d(TAG, "最终识别结果：" + result.getAsrResult());
                    Log.d(TAG, "翻译结果：" + result.getTransResult());
                    BaseVoiceBean baseVoiceBean = new BaseVoiceBean();
                    baseVoiceBean.setImageLeftPath(imagePathLeft);
                    baseVoiceBean.setImageRightPath(imagePathRight);
                    // The tag is read from typeChat when the result arrives, unlike startTrans,
                    // which captures it when the request starts.
                    baseVoiceBean.setType(typeChat);
                    // The recognized speech is the upper text and its translation the lower text;
                    // flags come from the current image fields.
                    baseVoiceBean.setTextTopLeft(result.getAsrResult());
                    baseVoiceBean.setTextBottomLeft(result.getTransResult());
                    datas.add(baseVoiceBean);
                    mAdapter.notifyDataSetChanged();
                    // Scrolls to the newest row, at index size - 1.
                    rvChat.scrollToPosition(datas.size() - 1);
                } else {
                    try {
                        Log.d(TAG, "语音翻译出错 错误码：" + result.getError() + " 错误信息：" + result.getErrorMsg());
                        String errorCode = result.getError() + "";
                        // The error number is turned into a string and searched, so error 7001
                        // shows the "heard nothing" toast and other errors are only logged.
                        if (errorCode.contains("7001")) {
                            ToastUitl.showShort("什么也没听到呀");
                        }
                    } catch (Exception e) {

                    }
                }
            } else if (type == 1) {
                Log.d(TAG, "中间识别结果：" + result.getAsrResult());
            }
        });
    }

    /**
     * 开始语音识别
     */
    private void startRecognize() {
        Log.d(TAG, "开始语音识别");
        // Recognition is configured here on every start: automatic TTS playback on, English TTS
        // type 0 and a start sound, applied with setConfig before recognition begins.
        config.setAutoPlayTts(true);
        config.setTtsEnglishType(0);
        config.setRecognizeStartAudioRes(R.raw.bdspeech_recognition_start);
        client.setConfig(config);
        // Always starts from side one to side two; the right button restarts recognition in the
        // other direction after this call.
        client.startRecognize(switchLanguage(languageEnOne, fromLang), switchLanguage(languageEnTwo, toLang));
    }

    /**
     * 停止语音识别
     */
    private void stopRecognize() {
        Log.d(TAG, "语音识别结束");
        // Requires a non-null client; both touch listeners return early before reaching this when
        // it is null.
        client.stopRecognize();
    }

    /**
     * Default fallbacks for switchLanguage, used as source and target respectively; neither is
     * ever reassigned.
     */
    private Language fromLang = Language.Chinese;
    private Language toLang = Language.English;

    /**
     * The second argument is the fallback: any code not listed is returned as that Language
     * unchanged. "cht" maps to Chinese like "zh".
     */
    private Language switchLanguage(String type, Language langRef) {
        // Example: ("jp", Chinese) returns Japanese, while an unlisted code such as ("xx",
        // English) returns English.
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
            default:
                break;
        }
        return langRef;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean granted = true;
            // A single denial is enough to skip building the client. If grantResults is empty, the
            // loop does not run, granted stays true, and the client is built.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                initClient();
            } else {
                Toast.makeText(this, R.string.permission_not_granted, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Created with no Looper argument while the activity is constructed, so it is bound to the
     * main thread and posts from startTrans run there.
     */
    private Handler handler = new Handler();

    public void startTrans(String query, String fromLanguage, String toLanguage) {
        // The tag is captured before the thread starts, so a later change to typeChat does not
        // affect this row.
        final String side = typeChat;
        new Thread(new Runnable() {
            @Override
            public void run() {
                TransApi api = new TransApi();
                // The network call blocks, which is why it runs on a separate thread rather than
                // the main thread.
                String result = api.getTransResult(query, fromLanguage, toLanguage);
                Gson gson = new Gson();
                List<TranslateResult.TransResultBean> trans_result;
                try {
                    TranslateResult object = gson.fromJson(result, TranslateResult.class);
                    trans_result = object.getTrans_result();
                } catch (Exception e) {
                    // If the response cannot be parsed, the thread ends silently and no row or
                    // message appears.
                    return;
                }
                // Nothing is added when the response has no trans_result list or is not the
                // API's JSON.
                if (null != trans_result) {
                    // The adapter list may only be changed on the main thread, so the row is built
                    // and added inside a post to the main-thread handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String transString = "";
                            // The dst text of every segment is joined with no separator, and null
                            // ones are skipped. Example: segments "Hello" and "world" give
                            // "Helloworld".
                            for (TranslateResult.TransResultBean entity : trans_result) {
                                if (null != entity.getDst()) {
                                    transString += entity.getDst();
                                }
                            }
                            BaseVoiceBean baseVoiceBean = new BaseVoiceBean();
                            baseVoiceBean.setImageLeftPath(imagePathLeft);
                            baseVoiceBean.setImageRightPath(imagePathRight);
                            baseVoiceBean.setType(side);
                            // The typed query becomes the upper text and the joined translation
                            // the lower text, matching the layout of voice rows.
                            baseVoiceBean.setTextTopLeft(query);
                            baseVoiceBean.setTextBottomLeft(transString);
                            datas.add(baseVoiceBean);
                            mAdapter.notifyDataSetChanged();
                            // Checks that the view is still bound before scrolling to the newest
                            // row.
                            if (null != rvChat) {
                                if (datas.size() < 1) {
                                    return;
                                } else {
                                    rvChat.scrollToPosition(datas.size() - 1);
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

}
