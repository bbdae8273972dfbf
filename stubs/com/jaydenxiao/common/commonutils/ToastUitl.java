// Stand-in for the jaydenxiao common library's ToastUitl: short and long Android toasts shown
// with the application context.
package com.jaydenxiao.common.commonutils;

import android.widget.Toast;

import com.draderix.translate.global.MyApplication;

public class ToastUitl {

    /**
     * 短时间显示Toast
     */
    public static void showShort(CharSequence message) {
        Toast.makeText(MyApplication.context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间显示Toast
     */
    public static void showLong(CharSequence message) {
        Toast.makeText(MyApplication.context, message, Toast.LENGTH_LONG).show();
    }
}
