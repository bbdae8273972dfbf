/*
 * Reads this app's version code and version name through the application-wide context, giving 0 or
 * an empty string when the package info can't be read.
 */
package com.draderix.translate.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.draderix.translate.global.MyApplication;

/**
 * 本应用的版本信息（读 MyApplication.context）
 */
public class AppUtils {

    /**
     * versionCode，取不到时为 0
     */
    public static int getAppVersionCode() {
        return MyUtils.getPackageCode(MyApplication.context);
    }

    /**
     * versionName，取不到时为空串
     */
    public static String getAppVersionName() {
        try {
            Context context = MyApplication.context;
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A manifest without a versionName leaves the field null, which is mapped to the same
            // empty string as a failed lookup.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
