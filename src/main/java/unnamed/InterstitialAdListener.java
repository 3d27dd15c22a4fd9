/*
 * Forwards full-screen video ad events from the ad SDK to the owning loader's callback, tagged
 * with the loader's codeId, and logs each event. On show it reads the shown ad's eCPM from the
 * mediation manager, scales it, passes it with the SDK name and slot id to onShow and reports it
 * through ProxyApi; on close it tells the callback and then the loader.
 */
package unnamed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.kotlin.core.ProxyApi;

public class InterstitialAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final FullScreenVideoAdLoader owner;

    public InterstitialAdListener(FullScreenVideoAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow() {
        Log.d("GMLoadInterFull", "Ad shown");
        // Each nested check stops silently, so no show event or report is sent when the callback,
        // the mediation manager or the eCPM info is missing.
        if (this.owner.loadCallback != null) {
            MediationBaseManager mediationManager = this.owner.ad.getMediationManager();
            if (mediationManager != null) {
                MediationAdEcpmInfo showEcpmInfo = mediationManager.getShowEcpm();
                if (showEcpmInfo != null) {
                    // The raw eCPM is divided by 100 through AdMaterialLogger.divide, with 1
                    // passed as its last argument, and this string is what both onShow and the
                    // report receive.
                    String ecpmValue = AdMaterialLogger.divide(showEcpmInfo.getEcpm(), "100", 1);
                    ((AdLoadDispatcher.Listener) this.owner.loadCallback).onShow(
                            this.owner.codeId,
                            showEcpmInfo.getSdkName(),
                            showEcpmInfo.getSlotId(),
                            ecpmValue,
                            showEcpmInfo.getSdkName()
                    );
                    // Reports the same scaled value under key 2.
                    ProxyApi.reportKeys(2, ecpmValue);
                    // The pending flag is cleared only when eCPM handling is enabled; otherwise it
                    // keeps its value.
                    if (this.owner.ecpmEnabled && this.owner.ecpmPending) {
                        this.owner.ecpmPending = false;
                    }
                }
            }
        }
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d("GMLoadInterFull", "Ad clicked");
        if (this.owner.loadCallback != null) {
            ((AdLoadDispatcher.Listener) this.owner.loadCallback).onClick(this.owner.codeId);
        }
    }

    @Override
    public void onAdClose() {
        Log.d("GMLoadInterFull", "Ad closed");
        if (this.owner.loadCallback != null) {
            ((AdLoadDispatcher.Listener) this.owner.loadCallback).onClose(this.owner.codeId);
        }
        // Runs after the callback's onClose, and also when no callback is set.
        this.owner.onAdClosed();
    }

    /**
     * Completion and skip are only logged; the callback never hears of them.
     */
    @Override
    public void onVideoComplete() {
        Log.d("GMLoadInterFull", "Video completed");
    }

    @Override
    public void onSkippedVideo() {
        Log.d("GMLoadInterFull", "Video skipped");
    }
}
