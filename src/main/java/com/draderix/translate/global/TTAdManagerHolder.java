/*
 * Starts the ad SDK with an app id and the app's display name, using a static flag so that
 * repeated init calls configure it only once; get hands back the SDK's ad manager.
 */
package com.draderix.translate.global;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.draderix.translate.R;

/**
 * 穿山甲广告 SDK 的入口：MyApplication.onCreate 里 init 一次，之后各页面用 get() 拿 TTAdManager
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        doInit(context);
    }

    /**
     * 只初始化一次
     */
    private static void doInit(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context));
            // Set only after init returns, so if TTAdSdk.init throws, the next call tries again.
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .appName(context.getString(R.string.app_name))
                .build();
    }
}
