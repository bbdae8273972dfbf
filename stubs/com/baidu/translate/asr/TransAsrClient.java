// Stand-in for the Baidu speech-translation SDK's TransAsrClient (cloud speech recognition plus
// translation). The microphone is a device, so this client "hears" text instead of sound: a test
// or a run calls the static TransAsrClient.hear(String) before stopRecognize(). stopRecognize()
// then takes that text (once) as the recognised speech, translates it from the startRecognize
// source language into the target language through the translate API (TRANSLATE_URL, the local
// translate server standing for the cloud; system property "trans.asr.url" overrides it), and
// delivers one final result (resultType 0) on the main thread: error 0 with getAsrResult() and
// getTransResult(), ERROR_NO_SPEECH (7001) when nothing was heard, the translate API's
// error_code when it answers with an error, or ERROR_NETWORK when it cannot be reached.
// No intermediate results (resultType 1) are sent.
package com.baidu.translate.asr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.translate.asr.data.Language;
import com.baidu.translate.asr.data.RecognitionResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicReference;

public class TransAsrClient {

    private static final String TAG = "TransAsrClient";

    /** the translate API (Baidu-translate shaped: q, from, to, appid, salt, sign) */
    public static final String TRANSLATE_URL = "http://127.0.0.1:18081/api/trans/vip/translate";

    /** nothing was heard between startRecognize and stopRecognize */
    public static final int ERROR_NO_SPEECH = 7001;
    /** the translate API could not be reached or gave no readable answer */
    public static final int ERROR_NETWORK = 7002;

    /** what the stand-in microphone heard; taken by the next stopRecognize */
    private static final AtomicReference<String> heard = new AtomicReference<>();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TransAsrConfig config;
    private OnRecognizeListener listener;
    private Language from = Language.Chinese;
    private Language to = Language.English;
    private boolean recognizing;

    public TransAsrClient(Context context, TransAsrConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * The microphone of this stand-in: the text spoken while the recognize button is held.
     */
    public static void hear(String text) {
        heard.set(text);
    }

    public void setConfig(TransAsrConfig config) {
        this.config = config;
    }

    public void setRecognizeListener(OnRecognizeListener listener) {
        this.listener = listener;
    }

    /**
     * Starts listening in {@code from}, to be translated into {@code to}. Calling it again while
     * listening only changes the pair.
     */
    public void startRecognize(Language from, Language to) {
        this.from = from;
        this.to = to;
        recognizing = true;
    }

    /**
     * Stops listening and delivers the final result of what was heard since.
     */
    public void stopRecognize() {
        if (!recognizing) {
            return;
        }
        recognizing = false;
        final String text = heard.getAndSet(null);
        final OnRecognizeListener target = listener;
        if (text == null || text.trim().isEmpty()) {
            deliver(target, new RecognitionResult("", "", ERROR_NO_SPEECH, "no speech heard"));
            return;
        }
        final Language source = from;
        final Language dest = to;
        final TransAsrConfig signing = config;
        new Thread(new Runnable() {
            @Override
            public void run() {
                deliver(target, translate(text.trim(), source, dest, signing));
            }
        }, "TransAsrClient").start();
    }

    private void deliver(final OnRecognizeListener target, final RecognitionResult result) {
        if (target == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onRecognized(OnRecognizeListener.TYPE_FINAL_RESULT, result);
            }
        });
    }

    private RecognitionResult translate(String text, Language source, Language dest, TransAsrConfig signing) {
        String appId = signing == null || signing.getAppId() == null ? "" : signing.getAppId();
        String key = signing == null || signing.getSecretKey() == null ? "" : signing.getSecretKey();
        String salt = String.valueOf(System.currentTimeMillis());
        String sign = md5(appId + text + salt + key);
        String answer;
        HttpURLConnection conn = null;
        try {
            String url = System.getProperty("trans.asr.url", TRANSLATE_URL)
                    + "?q=" + encode(text)
                    + "&from=" + encode(source.getCode())
                    + "&to=" + encode(dest.getCode())
                    + "&appid=" + encode(appId)
                    + "&salt=" + encode(salt)
                    + "&sign=" + encode(sign);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            answer = in == null ? "" : readAll(in);
        } catch (IOException e) {
            Log.w(TAG, "translate API unreachable", e);
            return new RecognitionResult(text, "", ERROR_NETWORK, "translate API unreachable: " + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        try {
            JsonObject json = JsonParser.parseString(answer).getAsJsonObject();
            JsonElement list = json.get("trans_result");
            if (list != null && list.isJsonArray()) {
                StringBuilder dst = new StringBuilder();
                JsonArray items = list.getAsJsonArray();
                for (int i = 0; i < items.size(); i++) {
                    JsonElement d = items.get(i).getAsJsonObject().get("dst");
                    if (d != null && !d.isJsonNull()) {
                        if (dst.length() > 0) {
                            dst.append('\n');
                        }
                        dst.append(d.getAsString());
                    }
                }
                return new RecognitionResult(text, dst.toString(), 0, "");
            }
            int code = ERROR_NETWORK;
            JsonElement errorCode = json.get("error_code");
            if (errorCode != null && !errorCode.isJsonNull()) {
                code = Integer.parseInt(errorCode.getAsString().trim());
            }
            JsonElement errorMsg = json.get("error_msg");
            return new RecognitionResult(text, "", code,
                    errorMsg == null || errorMsg.isJsonNull() ? "" : errorMsg.getAsString());
        } catch (RuntimeException e) {
            return new RecognitionResult(text, "", ERROR_NETWORK, "unreadable translate answer: " + answer);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
