/*
 * Sends a text translation request as a signed form POST and returns the raw reply body. The
 * constructor reads the endpoint and credentials from string resources through
 * MyApplication.context, so the application must already have started. getTransResult builds an
 * ordered parameter map with a time-based salt and an MD5 sign, encodes it as a form body and
 * posts it. An I/O failure is turned into JSON error text, so callers get a string back instead of
 * an IOException.
 */
package com.draderix.translate.net;

import android.content.res.Resources;

import com.draderix.translate.R;
import com.draderix.translate.global.MyApplication;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 通用文本翻译接口（同步调用，需在子线程里用）。
 * 地址、appid、密钥取自 res/values/config.xml：trans_api_url、trans_app_id、trans_secret_key。
 * 签名 sign = md5(appid + q + salt + 密钥)。
 */
public class TransApi {

    /**
     * Milliseconds, used for both the connect and the read timeout.
     */
    private static final int SOCKET_TIMEOUT = 10000;

    private final String transApiUrl;
    private final String appid;
    private final String securityKey;

    public TransApi() {
        Resources res = MyApplication.context.getResources();
        this.transApiUrl = res.getString(R.string.trans_api_url);
        this.appid = res.getString(R.string.trans_app_id);
        this.securityKey = res.getString(R.string.trans_secret_key);
    }

    /**
     * @param query 要翻译的文本，多行时每行一条结果
     * @param from  源语言（如 zh、en、auto）
     * @param to    目标语言
     * @return 接口返回的 JSON 文本；连接失败时为 {"error_code":"52001","error_msg":...}
     */
    public String getTransResult(String query, String from, String to) {
        Map<String, String> params = buildParams(query, from, to);
        try {
            return post(transApiUrl, params);
        } catch (IOException e) {
            JsonObject error = new JsonObject();
            error.addProperty("error_code", "52001");
            // String.valueOf turns a null message into the text "null" instead of failing.
            error.addProperty("error_msg", String.valueOf(e.getMessage()));
            return error.toString();
        }
    }

    private Map<String, String> buildParams(String query, String from, String to) {
        // LinkedHashMap keeps insertion order, so the body reads q, from, to, appid, salt, sign,
        // minus any entry whose value is null.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("q", query);
        params.put("from", from);
        params.put("to", to);
        params.put("appid", appid);

        // 随机数
        String salt = String.valueOf(System.currentTimeMillis());
        params.put("salt", salt);

        // 签名：appid + q + salt + 密钥 的 MD5 值
        String src = appid + query + salt + securityKey;
        // Signed over the raw query before URL encoding; for example appid "A", query "hi", salt
        // "1700" and key "K" give the MD5 of "Ahi1700K".
        params.put("sign", md5(src));

        return params;
    }

    private static String post(String url, Map<String, String> params) throws IOException {
        // Encoded to UTF-8 bytes first so the fixed length below counts bytes, not characters; a
        // Chinese character takes three bytes.
        byte[] body = encodeParams(params).getBytes(StandardCharsets.UTF_8);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(SOCKET_TIMEOUT);
            conn.setReadTimeout(SOCKET_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Must equal the number of bytes written next, or the connection rejects the write.
            conn.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int status = conn.getResponseCode();
            // Status 400 or above reads the error stream, so the server's error body is still
            // returned as the result; a missing body becomes an IOException and so the 52001 JSON.
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + status);
            }
            try (InputStream is = in) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int len;
                while ((len = is.read(buf)) != -1) {
                    buffer.write(buf, 0, len);
                }
                return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on every exit path, including a thrown IOException.
            conn.disconnect();
        }
    }

    private static String encodeParams(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are left out of the body entirely rather than sent as empty fields.
            if (entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            sb.append('=');
            sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    /**
     * UTF-8 文本的 MD5，32 位十六进制小写
     */
    private static String md5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff lifts the signed byte to 0..255 before formatting, so -1 prints as ff
                // and 10 as 0a; the 16 digest bytes give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
