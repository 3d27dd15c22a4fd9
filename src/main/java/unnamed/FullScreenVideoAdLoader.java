/*
 * Loads a full-screen video ad for the code id and activity held by LoaderBase, and releases it
 * again on destroy. loadAd reports the start to the listener and builds a muted AdSlot. It then
 * requests the ad from TTAdSdk, and the result arrives later in FullScreenLoadListener.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class FullScreenVideoAdLoader extends LoaderBase {
    public final int slotType;

    @Nullable
    public TTFullScreenVideoAd ad;

    public boolean shouldLoad = true;

    public FullScreenVideoAdLoader(int slotType) {
        this.slotType = slotType;
    }

    @Override
    public void destroy() {
        // The mediation manager is released before the reference is dropped; super.destroy runs
        // whether or not an ad was held.
        if (ad != null) {
            if (ad.getMediationManager() != null) {
                ad.getMediationManager().destroy();  // 释放TT SDK资源
            }
            ad = null;  // 确保null赋值
        }
        super.destroy();
    }

    @Override
    public void loadAd() {
        // loadCallback is inherited; this cast throws ClassCastException if it holds another
        // listener type.
        AdLoadDispatcher.Listener callback = (AdLoadDispatcher.Listener) this.loadCallback;
        if (callback != null) {
            callback.onLoadStart(codeId);
        }

        String msg = "No cached ad available";

        Log.d("GMLoadInterFull", msg);

        // Mediation options mute playback and set volume 0, so the ad starts silent.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0)
                        .setBidNotify(true)
                .build()).build();

        // Loading is asynchronous; FullScreenLoadListener receives this loader so it can act on it
        // when the result arrives.
        TTAdSdk.getAdManager().createAdNative(activity)
                .loadFullScreenVideoAd(adSlot, new FullScreenLoadListener(this));
    }
}
