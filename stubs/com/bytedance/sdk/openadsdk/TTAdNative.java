// Stand-in for the Pangle (ByteDance) ad SDK's TTAdNative: loads ads for one screen. This
// stand-in has no ad server, so every splash request ends in onError on the main thread.
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {

    void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout);

    interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
