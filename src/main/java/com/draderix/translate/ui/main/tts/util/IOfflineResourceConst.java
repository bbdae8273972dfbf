/*
 * Shared constants for offline resources: OfflineResource picks its speech model by VOICE_MALE or
 * VOICE_FEMALE and copies assets from ASSET_DIR into a folder of the same name.
 */
package com.draderix.translate.ui.main.tts.util;

import com.baidu.tts.client.TtsMode;

/**
 * 合成模式和离线资源文件名。
 */
public interface IOfflineResourceConst {

    /** 在线合成; 离线模式需要 assets 中的离线资源, 见 OfflineResource */
    TtsMode DEFAULT_SDK_TTS_MODE = TtsMode.ONLINE;

    String VOICE_MALE = "M";

    String VOICE_FEMALE = "F";

    /** assets 中离线资源所在目录 */
    String ASSET_DIR = "tts";

    String TEXT_MODEL = "tts_text.dat";

    String VOICE_MALE_MODEL = "tts_speech_male.dat";

    String VOICE_FEMALE_MODEL = "tts_speech_female.dat";
}
