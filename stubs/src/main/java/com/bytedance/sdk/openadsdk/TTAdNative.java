// Stand-in for the Pangle/CSJ ad loader (not served): it loads no real ad. Each request is filled with a blank ad
// that shows nothing, unless loadError is set, in which case the request fails with that message.
package com.bytedance.sdk.openadsdk;

public final class TTAdNative {
    /** When not null, every load fails with this message (a test sets it to see the error path). */
    public static volatile String loadError;

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    /**
     * Calls back before returning and ignores the slot, whereas the real SDK requests the ad over
     * the network and answers later; loadFullScreenVideoAd does the same.
     */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        String error = loadError;
        if (error != null) {
            listener.onError(-1, error);
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd();
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached();
        listener.onRewardVideoCached(ad);
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        String error = loadError;
        if (error != null) {
            listener.onError(-1, error);
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        listener.onFullScreenVideoAdLoad(ad);
        listener.onFullScreenVideoCached(ad);
    }
}
