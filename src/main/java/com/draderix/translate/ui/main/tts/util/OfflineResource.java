/*
 * The constructor maps the voice to a model name, makes sure the target folder exists, then copies
 * the text model and that speech model through copyFromAssets. Both paths are fixed at
 * construction.
 */
package com.draderix.translate.ui.main.tts.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 离线合成的资源文件: 文本模型和所选发音人 (M 男声, F 女声) 的声学模型。
 * 文件从 assets/tts/ 复制到 files/tts/ 下 (已有则不再复制), getTextFilename 和
 * getModelFilename 返回复制后的绝对路径。assets 中没有该文件时抛出 IOException。
 */
public class OfflineResource implements IOfflineResourceConst {

    private final String textFilename;
    private final String modelFilename;

    public OfflineResource(Context context, String voiceType) throws IOException {
        String model;
        if (VOICE_MALE.equals(voiceType)) {
            model = VOICE_MALE_MODEL;
        } else if (VOICE_FEMALE.equals(voiceType)) {
            model = VOICE_FEMALE_MODEL;
        } else {
            // Any value other than "M" or "F", null included, is rejected before any file work.
            throw new IllegalArgumentException("voiceType: " + voiceType);
        }
        File dir = new File(context.getFilesDir(), ASSET_DIR);
        // Fails only when the folder is absent and cannot be created.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        AssetManager assets = context.getAssets();
        textFilename = copyFromAssets(assets, TEXT_MODEL, new File(dir, TEXT_MODEL));
        modelFilename = copyFromAssets(assets, model, new File(dir, model));
    }

    private static String copyFromAssets(AssetManager assets, String name, File dest) throws IOException {
        // An existing file is reused as is, so a changed asset is not copied again.
        if (!dest.exists()) {
            // Writing to a .tmp file first means dest appears only after a full copy. An
            // interrupted copy leaves no dest, so the next run copies again and overwrites the old
            // .tmp.
            File tmp = new File(dest.getPath() + ".tmp");
            try (InputStream in = assets.open(ASSET_DIR + "/" + name);
                 OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // The rename runs after try-with-resources has closed both streams.
            if (!tmp.renameTo(dest)) {
                throw new IOException("cannot rename " + tmp + " to " + dest);
            }
        }
        return dest.getAbsolutePath();
    }

    public String getTextFilename() {
        return textFilename;
    }

    public String getModelFilename() {
        return modelFilename;
    }
}
