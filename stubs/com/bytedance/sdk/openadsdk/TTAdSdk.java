// Stand-in for the Pangle (ByteDance) ad SDK's TTAdSdk: init keeps the config; getAdManager
// returns the one TTAdManager, which serves no ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static TTAdConfig config;

    public static synchronized void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
