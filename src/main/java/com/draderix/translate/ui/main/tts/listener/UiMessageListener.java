/*
 * Each of the three callbacks becomes one call to send, which logs the text and posts it. The
 * codes 1 to 3 stay clear of MySyntherizer.PRINT (0), so both can share one Handler.
 */
package com.draderix.translate.ui.main.tts.listener;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * 把合成引擎的回调 (在引擎的线程上) 转成消息发给 UI 线程的 Handler。
 * what: UI_SYNTHESIZE_START / UI_SYNTHESIZE_FINISH / UI_ERROR, obj: 说明文字, arg1: 错误码。
 */
public class UiMessageListener implements SpeechSynthesizerListener {

    public static final int UI_SYNTHESIZE_START = 1;
    public static final int UI_SYNTHESIZE_FINISH = 2;
    public static final int UI_ERROR = 3;

    private static final String TAG = "UiMessageListener";

    private final Handler mainHandler;

    public UiMessageListener(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        // arg1 is 0 here; only onError fills it.
        send(UI_SYNTHESIZE_START, 0, "准备开始合成, 序列号:" + utteranceId);
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        send(UI_SYNTHESIZE_FINISH, 0, "合成结束回调, 序列号:" + utteranceId);
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        // The error code goes into arg1 for a numeric check by the receiver, and into the text as
        // well.
        send(UI_ERROR, speechError.code, "错误发生：" + speechError.description + "，错误编码："
                + speechError.code + "，序列号:" + utteranceId);
    }

    private void send(int what, int arg1, String message) {
        Log.i(TAG, message);
        // With no handler the text is still logged, then dropped.
        if (mainHandler == null) {
            return;
        }
        // Message.obtain takes a recycled Message from the pool instead of allocating a new one
        // each time.
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = message;
        mainHandler.sendMessage(msg);
    }
}
