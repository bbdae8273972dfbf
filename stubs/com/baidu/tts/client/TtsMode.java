// Stand-in for the Baidu TTS SDK's TtsMode: the engine mode passed to SpeechSynthesizer.initTts.
package com.baidu.tts.client;

public enum TtsMode {
    /** synthesis by the service (here: Debian's espeak-ng on this machine, see SpeechSynthesizer) */
    ONLINE,
    /** synthesis from the text and speech model files given by PARAM_TTS_*_MODEL_FILE */
    OFFLINE
}
