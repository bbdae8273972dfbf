// Stand-in for the Baidu TTS SDK's LoggerProxy: switches the SDK's own logcat output on or off.
package com.baidu.tts.chainofresponsibility.logger;

import android.util.Log;

public class LoggerProxy {

    private static volatile boolean printable = false;

    /**
     * true: the SDK writes its log lines to logcat; false (the default): it keeps quiet.
     */
    public static void printable(boolean isPrintable) {
        printable = isPrintable;
    }

    static boolean isPrintable() {
        return printable;
    }

    public static void d(String tag, String msg) {
        if (printable) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (printable) {
            Log.e(tag, msg);
        }
    }
}
