// Stand-in for the Pangle (ByteDance) ad SDK's TTAdConstant: the interaction type SplashActivity
// compares against.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
