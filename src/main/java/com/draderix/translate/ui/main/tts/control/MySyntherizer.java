/*
 * Drives the shared engine from SpeechSynthesizer.getInstance. init hands it context, listener,
 * credentials and parameters before calling initTts, and speak, stop and release forward to it.
 * Status text goes to the log and, as PRINT messages, to mainHandler. The public constructor runs
 * init at once on the calling thread; the protected one skips it, so a subclass must call init
 * itself.
 */
package com.draderix.translate.ui.main.tts.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.tts.client.SpeechSynthesizer;

import java.util.Map;

/**
 * 合成主控类: 初始化 SpeechSynthesizer, 合成, 释放。初始化在构造它的线程上进行,
 * 不阻塞的版本见 NonBlockSyntherizer。引擎的消息以 what == PRINT 发给 mainHandler。
 */
public class MySyntherizer {

    /**
     * Value 0 differs from the 1 to 3 used by UiMessageListener, so one Handler can tell both
     * kinds of message apart.
     */
    public static final int PRINT = 0;

    private static final String TAG = "MySyntherizer";

    protected Context context;
    protected Handler mainHandler;
    protected SpeechSynthesizer mSpeechSynthesizer;
    /**
     * True only after initTts returned 0, and release clears it; volatile because
     * NonBlockSyntherizer writes it from its own init thread.
     */
    protected volatile boolean isInitialized = false;
    /** 本界面的初始化参数, 引擎被别的界面释放后用它重新初始化 */
    protected InitConfig initConfig;

    public MySyntherizer(Context context, InitConfig initConfig, Handler mainHandler) {
        this(context, mainHandler);
        init(initConfig);
    }

    protected MySyntherizer(Context context, Handler mainHandler) {
        this.context = context;
        this.mainHandler = mainHandler;
    }

    /**
     * 设置鉴权、参数和回调后初始化引擎。
     *
     * @return 是否成功
     */
    protected boolean init(InitConfig config) {
        // Saved before anything can fail, so speak can rerun init with it after a failed or lost
        // initialization.
        initConfig = config;
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(context);
        mSpeechSynthesizer.setSpeechSynthesizerListener(config.getListener());
        mSpeechSynthesizer.setAppId(config.getAppId());
        mSpeechSynthesizer.setApiKey(config.getAppKey(), config.getSecretKey());
        setParams(config.getParams());
        // A nonzero code returns false but leaves mSpeechSynthesizer set, so a later speak still
        // reaches the engine and may take the retry path.
        int result = mSpeechSynthesizer.initTts(config.getTtsMode());
        if (result != 0) {
            sendToUiThread("【error】initTts 初始化失败 + errorCode：" + result);
            return false;
        }
        isInitialized = true;
        sendToUiThread("合成引擎初始化成功");
        return true;
    }

    /**
     * 合成一段文本, 返回引擎的结果码, 0 为成功。所有界面共用 getInstance() 的引擎:
     * 它被另一界面释放 (ERROR_NOT_INIT) 时, 用本界面的参数重新初始化后再合成一次。
     */
    public int speak(String text) {
        // Null before init ran or after release, so a released instance never re-initializes
        // itself.
        if (mSpeechSynthesizer == null) {
            return SpeechSynthesizer.ERROR_NOT_INIT;
        }
        int result = mSpeechSynthesizer.speak(text);
        // At most one retry: init posts its own success or error text, and if it fails the caller
        // gets the first ERROR_NOT_INIT.
        if (result == SpeechSynthesizer.ERROR_NOT_INIT && initConfig != null && init(initConfig)) {
            result = mSpeechSynthesizer.speak(text);
        }
        Log.i(TAG, "speak result: " + result);
        return result;
    }

    public int stop() {
        if (mSpeechSynthesizer == null) {
            return 0;
        }
        return mSpeechSynthesizer.stop();
    }

    public void setParams(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Uses mSpeechSynthesizer directly, so init must already have fetched the engine;
                // init calls this between setting credentials and initTts.
                mSpeechSynthesizer.setParam(e.getKey(), e.getValue());
            }
        }
    }

    public void release() {
        if (mSpeechSynthesizer != null) {
            // Stops any running synthesis before releasing, then drops the reference so later
            // calls take the null branches.
            mSpeechSynthesizer.stop();
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;
        }
        isInitialized = false;
    }

    protected void sendToUiThread(String message) {
        Log.i(TAG, message);
        if (mainHandler == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = PRINT;
        msg.obj = message;
        mainHandler.sendMessage(msg);
    }
}
