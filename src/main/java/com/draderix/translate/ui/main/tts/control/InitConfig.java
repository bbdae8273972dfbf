/*
 * Holds, in final fields set once by the constructor, what a synthesizer needs to start: app id,
 * key pair, mode, parameter map and listener. MySyntherizer.init reads every getter to set up the
 * engine, and AutoCheck.checkConfig tests the same values for gaps.
 */
package com.draderix.translate.ui.main.tts.control;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * 合成引擎的初始化参数: 鉴权信息、模式、合成参数和回调。
 */
public class InitConfig {

    private final String appId;
    private final String appKey;
    private final String secretKey;
    private final TtsMode ttsMode;
    /** 合成参数, 见 SpeechSynthesizer.PARAM_* */
    private final Map<String, String> params;
    private final SpeechSynthesizerListener listener;

    /**
     * Nothing is checked here; a null or blank value only shows up in AutoCheck or when init
     * passes it to the engine.
     */
    public InitConfig(String appId, String appKey, String secretKey, TtsMode ttsMode,
                      Map<String, String> params, SpeechSynthesizerListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.ttsMode = ttsMode;
        // The map reference is kept as given, so later changes by the caller show through
        // getParams.
        this.params = params;
        this.listener = listener;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public TtsMode getTtsMode() {
        return ttsMode;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public SpeechSynthesizerListener getListener() {
        return listener;
    }
}
