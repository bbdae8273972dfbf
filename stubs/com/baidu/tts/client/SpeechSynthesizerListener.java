// Stand-in for the Baidu TTS SDK's SpeechSynthesizerListener: synthesis start, finish and error of
// one utterance. Playback events of the real SDK are left out: the speaker is a device.
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {

    void onSynthesizeStart(String utteranceId);

    void onSynthesizeFinish(String utteranceId);

    void onError(String utteranceId, SpeechError speechError);
}
