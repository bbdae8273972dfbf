/*
 * Validates an InitConfig off the main thread and reports through a Handler. check clears both
 * lists and runs checkConfig while holding the lock on the shared instance, then posts
 * MSG_CHECK_DONE with the instance as obj. The receiver reads the result through
 * obtainDebugMessage. Errors and infos build up in check order during one run, and a new check
 * discards the previous run's entries.
 */
package com.draderix.translate.ui.main.tts.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.draderix.translate.ui.main.tts.control.InitConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 检查合成引擎的初始化参数是否齐全 (鉴权信息、回调、权限、离线模式的资源文件)。
 * check 在子线程里检查, 完成后发 what == 100, obj == 本对象 的消息给传入的 Handler,
 * 在 synchronized (autoCheck) 中调用 obtainDebugMessage 读取结果。
 */
public class AutoCheck {

    public static final int MSG_CHECK_DONE = 100;

    /**
     * One shared instance, so every getInstance caller shares the same lists and concurrent checks
     * take turns through the lock.
     */
    private static AutoCheck instance;

    private final Context context;
    private final List<String> errors = new ArrayList<>();
    private final List<String> infos = new ArrayList<>();

    private AutoCheck(Context context) {
        this.context = context;
    }

    public static synchronized AutoCheck getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context when one exists; the context passed on later calls is
            // ignored.
            instance = new AutoCheck(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void check(final InitConfig initConfig, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Clearing and refilling happen under one lock, so a reader synchronized on this
                // object never sees a half-built result.
                synchronized (AutoCheck.this) {
                    errors.clear();
                    infos.clear();
                    checkConfig(initConfig);
                }
                // Posted after the lock is released, so the receiver can take the lock without
                // waiting on this thread.
                Message msg = handler.obtainMessage(MSG_CHECK_DONE, AutoCheck.this);
                handler.sendMessage(msg);
            }
        }, "AutoCheck").start();
    }

    private void checkConfig(InitConfig config) {
        checkNotEmpty("appId", config.getAppId());
        checkNotEmpty("appKey", config.getAppKey());
        checkNotEmpty("secretKey", config.getSecretKey());
        // A missing listener counts as an error but does not stop the remaining checks.
        if (config.getListener() == null) {
            errors.add("listener: 未设置 SpeechSynthesizerListener");
        } else {
            infos.add("listener: " + config.getListener().getClass().getSimpleName());
        }
        TtsMode mode = config.getTtsMode();
        if (mode == null) {
            errors.add("ttsMode: 未设置");
            // With no mode there is nothing to branch on, so the permission and file checks are
            // skipped.
            return;
        }
        infos.add("ttsMode: " + mode);
        // Online mode only checks the INTERNET permission; any other mode is treated as offline
        // and needs both model files.
        if (mode == TtsMode.ONLINE) {
            if (context.checkCallingOrSelfPermission(Manifest.permission.INTERNET)
                    != PackageManager.PERMISSION_GRANTED) {
                errors.add("permission: 缺少 " + Manifest.permission.INTERNET);
            }
        } else {
            Map<String, String> params = config.getParams();
            // A null map and a missing key both give the same 'no file set' error.
            checkFile("text model", params == null ? null
                    : params.get(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE));
            checkFile("speech model", params == null ? null
                    : params.get(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE));
        }
    }

    private void checkNotEmpty(String name, String value) {
        // Whitespace only counts as empty: "  " becomes an error, "abc" an info line.
        if (value == null || value.trim().isEmpty()) {
            errors.add(name + ": 为空");
        } else {
            infos.add(name + ": " + value);
        }
    }

    private void checkFile(String name, String path) {
        if (path == null) {
            errors.add(name + ": 未设置文件");
        } else if (!new File(path).canRead()) {
            errors.add(name + ": 文件不可读 " + path);
        } else {
            infos.add(name + ": " + path);
        }
    }

    /**
     * 上次 check 的结果: 先列出错误, 再列出通过的项。
     */
    public String obtainDebugMessage() {
        StringBuilder sb = new StringBuilder();
        // Example: ONLINE mode with INTERNET granted, a blank appId and no listener gives two
        // errors. The header reports 2 problems, then come the two error lines, then info lines
        // for appKey, secretKey and ttsMode.
        sb.append(errors.isEmpty() ? "检查通过" : "检查发现 " + errors.size() + " 个问题").append('\n');
        for (String error : errors) {
            sb.append("【error】").append(error).append('\n');
        }
        for (String info : infos) {
            sb.append("【info】").append(info).append('\n');
        }
        return sb.toString();
    }
}
