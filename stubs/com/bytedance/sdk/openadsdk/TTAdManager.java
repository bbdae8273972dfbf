// Stand-in for the Pangle (ByteDance) ad SDK's TTAdManager: hands out TTAdNative loaders; the
// permission request of the real SDK does nothing here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {
    /**
     * Error code reported when no ad fills the slot.
     */
    public static final int ERROR_NO_FILL = 20001;

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(ERROR_NO_FILL, "no ad fill");
                    }
                });
            }
        };
    }

    /**
     * The real SDK asks for phone-state and location permissions here; the stand-in needs none.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
