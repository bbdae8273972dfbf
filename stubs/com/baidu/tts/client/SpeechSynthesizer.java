// Stand-in for the Baidu TTS SDK's SpeechSynthesizer (the cloud speech synthesis client).
// There is no cloud service here: speak() synthesises the text with Debian's espeak-ng
// (/usr/bin/espeak-ng; the Mandarin voice "cmn" when the text holds CJK characters, else "en")
// into <app cache>/tts_<n>.wav on a worker thread, and reports onSynthesizeStart and
// onSynthesizeFinish (or onError) to the listener from that thread. The speaker is a device:
// the wave file is not played. PARAM_SPEAKER "0" picks espeak-ng's female variant (+f3);
// PARAM_SPEED, PARAM_PITCH and PARAM_VOLUME (0-15, default 5) set its -s, -p and -a.
package com.baidu.tts.client;

import android.content.Context;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpeechSynthesizer {

    private static final String TAG = "SpeechSynthesizer";

    /** 发音人: "0" female, "1" male (values as strings, like every parameter) */
    public static final String PARAM_SPEAKER = "per";
    /** 音量 0-15, default 5 */
    public static final String PARAM_VOLUME = "vol";
    /** 语速 0-15, default 5 */
    public static final String PARAM_SPEED = "spd";
    /** 语调 0-15, default 5 */
    public static final String PARAM_PITCH = "pit";
    /** 离线文本模型文件 (OFFLINE mode) */
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model_file";
    /** 离线声学模型文件 (OFFLINE mode) */
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "speech_model_file";

    /** speak() before initTts() succeeded, or after release() */
    public static final int ERROR_NOT_INIT = -1;
    /** speak() with null or blank text */
    public static final int ERROR_TEXT_EMPTY = -2;
    /** initTts() without a context */
    public static final int ERROR_NO_CONTEXT = -3;
    /** espeak-ng could not be run or wrote no wave file (reported through onError) */
    public static final int ERROR_SYNTHESIZE = -4;

    static final String ESPEAK = "espeak-ng";

    private static SpeechSynthesizer instance;

    private Context context;
    private SpeechSynthesizerListener listener;
    private String appId;
    private String apiKey;
    private String secretKey;
    private final Map<String, String> params = new HashMap<>();
    private TtsMode ttsMode;
    private boolean initialized;
    private int utteranceCount;
    private ExecutorService executor;
    /** bumped by stop(): queued utterances of an older generation are dropped */
    private int generation;
    private Process current;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public synchronized void setContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public synchronized int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public synchronized int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        return 0;
    }

    public synchronized int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public synchronized int initTts(TtsMode ttsMode) {
        if (context == null) {
            return ERROR_NO_CONTEXT;
        }
        this.ttsMode = ttsMode;
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        initialized = true;
        LoggerProxy.d(TAG, "initTts " + ttsMode + " appId=" + appId);
        return 0;
    }

    /**
     * Queues the text for synthesis and returns at once: 0, or ERROR_NOT_INIT / ERROR_TEXT_EMPTY.
     * The utterance id given to the listener is the n of tts_n.wav.
     */
    public synchronized int speak(String text) {
        if (!initialized) {
            return ERROR_NOT_INIT;
        }
        if (text == null || text.trim().isEmpty()) {
            return ERROR_TEXT_EMPTY;
        }
        utteranceCount++;
        final String utteranceId = String.valueOf(utteranceCount);
        final File wav = new File(context.getCacheDir(), "tts_" + utteranceId + ".wav");
        final List<String> command = command(text, wav);
        final SpeechSynthesizerListener target = listener;
        final int myGeneration = generation;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synthesize(myGeneration, utteranceId, text, wav, command, target);
            }
        });
        return 0;
    }

    private List<String> command(String text, File wav) {
        List<String> command = new ArrayList<>();
        command.add(ESPEAK);
        command.add("-v");
        // speaker "0" (the default) is the female voice, others the male one
        String speaker = params.get(PARAM_SPEAKER);
        boolean female = speaker == null || "0".equals(speaker);
        command.add(voiceFor(text) + (female ? "+f3" : ""));
        command.add("--stdin");
        command.add("-b");
        command.add("1");
        // Baidu scales 0-15 (default 5) mapped onto espeak-ng's own ranges around its defaults.
        command.add("-s");
        command.add(String.valueOf(80 + 19 * level(PARAM_SPEED)));          // 5 -> 175 wpm
        command.add("-p");
        command.add(String.valueOf(Math.min(99, 25 + 5 * level(PARAM_PITCH)))); // 5 -> 50
        command.add("-a");
        command.add(String.valueOf(Math.min(200, 20 * level(PARAM_VOLUME)))); // 5 -> 100
        command.add("-w");
        command.add(wav.getAbsolutePath());
        return command;
    }

    private int level(String key) {
        try {
            int value = Integer.parseInt(params.get(key));
            return Math.max(0, Math.min(15, value));
        } catch (NumberFormatException e) {
            return 5;
        }
    }

    private void synthesize(int myGeneration, String utteranceId, String text, File wav,
                            List<String> command, SpeechSynthesizerListener target) {
        Process process;
        synchronized (this) {
            if (myGeneration != generation) {
                return; // stopped before its turn
            }
            if (target != null) {
                target.onSynthesizeStart(utteranceId);
            }
            try {
                process = new ProcessBuilder(command).redirectErrorStream(true).start();
            } catch (IOException e) {
                if (target != null) {
                    target.onError(utteranceId, new SpeechError(ERROR_SYNTHESIZE, e.getMessage()));
                }
                return;
            }
            current = process;
        }
        String output = "";
        int exit;
        try {
            try (OutputStream in = process.getOutputStream()) {
                in.write(text.getBytes(StandardCharsets.UTF_8));
            }
            output = readAll(process.getInputStream());
            exit = process.waitFor();
        } catch (IOException | InterruptedException e) {
            exit = -1;
            output = String.valueOf(e.getMessage());
        }
        synchronized (this) {
            if (current == process) {
                current = null;
            }
            if (myGeneration != generation) {
                return; // stopped while synthesising
            }
        }
        LoggerProxy.d(TAG, "espeak-ng exit " + exit + " -> " + wav);
        if (target == null) {
            return;
        }
        if (exit == 0 && wav.length() > 0) {
            target.onSynthesizeFinish(utteranceId);
        } else {
            target.onError(utteranceId, new SpeechError(ERROR_SYNTHESIZE,
                    "espeak-ng exit " + exit + ": " + output.trim()));
        }
    }

    /** Mandarin for text holding CJK ideographs, English otherwise. */
    static String voiceFor(String text) {
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(text.charAt(i));
            if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
                return "cmn";
            }
        }
        return "en";
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Drops the queued utterances and ends the one being synthesised. */
    public synchronized int stop() {
        generation++;
        if (current != null) {
            current.destroy();
            current = null;
        }
        return 0;
    }

    /** Stops, frees the worker and leaves the engine uninitialised; getInstance() then makes a new one. */
    public int release() {
        synchronized (this) {
            stop();
            initialized = false;
            if (executor != null) {
                executor.shutdown();
                executor = null;
            }
        }
        synchronized (SpeechSynthesizer.class) {
            if (instance == this) {
                instance = null;
            }
        }
        return 0;
    }
}
