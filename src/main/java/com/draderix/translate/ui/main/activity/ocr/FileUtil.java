/*
 * Points every camera capture at the same file in the app's private files directory.
 */
package com.draderix.translate.ui.main.activity.ocr;

import android.content.Context;

import java.io.File;

/**
 * 相机拍照的保存位置。
 */
public class FileUtil {

    /**
     * 拍照识别用的图片文件: 应用私有目录下的 pic.jpg, 每次拍照覆盖。
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
