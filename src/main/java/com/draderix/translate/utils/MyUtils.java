/*
 * Reads the installed package's version code from the PackageManager, using the given context's
 * own package name.
 */
package com.draderix.translate.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 杂项工具
 */
public class MyUtils {

    /**
     * 当前安装包的 versionCode，取不到时为 0
     */
    public static int getPackageCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown when the package name isn't found; reported as 0.
            return 0;
        }
    }
}
