// Stand-in for the Baidu speech-translation SDK's TransAsrConfig: the app id and secret key that
// sign the translate requests, and the playback options. The speaker is a device: autoPlayTts,
// ttsEnglishType and the start sound are kept but nothing is played.
package com.baidu.translate.asr;

public class TransAsrConfig {

    private final String appId;
    private final String secretKey;
    private boolean autoPlayTts;
    private int ttsEnglishType;
    private int recognizeStartAudioRes;

    public TransAsrConfig(String appId, String secretKey) {
        this.appId = appId;
        this.secretKey = secretKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setAutoPlayTts(boolean autoPlayTts) {
        this.autoPlayTts = autoPlayTts;
    }

    public boolean isAutoPlayTts() {
        return autoPlayTts;
    }

    /** 0 American, 1 British English for the played translation */
    public void setTtsEnglishType(int ttsEnglishType) {
        this.ttsEnglishType = ttsEnglishType;
    }

    public int getTtsEnglishType() {
        return ttsEnglishType;
    }

    /** raw resource played when recognition starts */
    public void setRecognizeStartAudioRes(int recognizeStartAudioRes) {
        this.recognizeStartAudioRes = recognizeStartAudioRes;
    }

    public int getRecognizeStartAudioRes() {
        return recognizeStartAudioRes;
    }
}
