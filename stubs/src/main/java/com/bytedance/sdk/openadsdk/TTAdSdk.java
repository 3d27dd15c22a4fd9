// Stand-in for the Pangle/CSJ ad SDK entry point (not served): no SDK is started; it hands out the stand-in manager.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {}

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
