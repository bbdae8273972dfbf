/*
 * Switches an activity's status bar between a solid coloured bar with light or dark icons and a
 * transparent bar with the content drawn beneath it. Both methods change the decor view's flags
 * bit by bit. setStatusBarMode clears the fullscreen layout flag that setTranslucentStatus sets,
 * so calling it afterwards moves the content back below the bar.
 */
package com.draderix.translate.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏工具：状态栏颜色、文字深浅、透明状态栏
 */
public class StatusBarUtil {

    /**
     * 设置状态栏颜色和文字颜色
     *
     * @param activity   当前界面
     * @param isTextDark true: 深色文字（浅色背景）；false: 浅色文字
     * @param colorId    状态栏背景色的资源 id
     */
    public static void setStatusBarMode(Activity activity, boolean isTextDark, int colorId) {
        Window window = activity.getWindow();
        // A colour set by setStatusBarColor only shows with FLAG_TRANSLUCENT_STATUS cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
        View decorView = window.getDecorView();
        // Bits are changed on the current value, so unrelated UI flags already set on the decor
        // view are kept.
        int vis = decorView.getSystemUiVisibility();
        vis &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // The light-status-bar flag exists from API 23; on older versions the icons stay light
        // whatever isTextDark is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isTextDark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decorView.setSystemUiVisibility(vis);
    }

    /**
     * 透明状态栏：内容延伸到状态栏下面
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        int vis = decorView.getSystemUiVisibility();
        vis |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Clears the dark-icon flag, so the icons are light over the content under the bar.
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
