package com.draderix.translate.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.draderix.translate.global.MyApplication;

/**
 * 本应用的版本信息（读 MyApplication.context）
 */
public class AppUtils {

    private static PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        Context context = MyApplication.context;
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /**
     * versionCode，取不到时为 0
     */
    public static int getAppVersionCode() {
        try {
            return getPackageInfo().versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * versionName，取不到时为空串
     */
    public static String getAppVersionName() {
        try {
            String name = getPackageInfo().versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
