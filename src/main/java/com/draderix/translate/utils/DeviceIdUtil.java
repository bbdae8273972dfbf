/*
 * Builds a device id by concatenating ANDROID_ID with the brand, model, device and hardware
 * strings and hex-encoding the SHA-1 digest of that text.
 */
package com.draderix.translate.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 设备标识：ANDROID_ID 与硬件信息拼接后取 SHA-1（40 位十六进制小写）
 */
public class DeviceIdUtil {

    public static String getDeviceId(Context context) {
        StringBuilder sb = new StringBuilder();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // When ANDROID_ID is null the id depends only on the build fields, so devices of the same
        // model get the same value.
        if (androidId != null) {
            sb.append(androidId);
        }
        sb.append(Build.BRAND).append(Build.MODEL).append(Build.DEVICE).append(Build.HARDWARE);
        return sha1(sb.toString());
    }

    private static String sha1(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] bytes = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking gives the unsigned value 0 to 255 and %02x pads it to two digits, so
                // 0x0a becomes "0a" and the 20 digest bytes give 40 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
