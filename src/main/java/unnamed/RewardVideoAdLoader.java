/*
 * Requests a rewarded video ad, shows it as soon as its video is cached, and turns the SDK's load
 * and interaction callbacks into calls on the load listener. At close it also calls the
 * dispatcher's AdCallback. loadAd starts the request with loadListener, and the cached callback
 * attaches interactionListener and shows the ad on the current activity. The fields rewarded and
 * rewardType collect what happened during playback and are read when the ad closes. Error paths
 * report onError or onClose and then release the ad through destroy.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.androidx.source.load.AdCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.kotlin.core.ProxyApi;

/**
 * Loads a rewarded video through TTAdSdk and shows it as soon as it is cached. Results go to
 * loadCallback, cast to AdLoadDispatcher.Listener.
 */
public class RewardVideoAdLoader extends LoaderBase {

    /**
     * onVideoComplete sets this true and onRewardArrived overwrites it with its validity flag, so
     * whichever of the two runs last decides. A completion followed by an invalid reward leaves it
     * false.
     */
    public boolean rewarded = false;
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Stays 0 unless the ad's bar was clicked, which sets it to 1. The value is passed to
     * onAdRewardClose.
     */
    public int rewardType;

    public final RewardInteractionListener interactionListener = new RewardInteractionListener();
    public final RewardLoadListener loadListener = new RewardLoadListener();

    /**
     * 销毁广告资源
     */
    @Override
    public void destroy() {
        // Releases the mediation manager of the loaded ad, if there is one, before the base class
        // cleans up. With nothing loaded, only super.destroy runs.
        if (rewardVideoAd != null && rewardVideoAd.getMediationManager() != null) {
            rewardVideoAd.getMediationManager().destroy();
        }
        super.destroy();
    }

    /**
     * 加载激励视频广告
     */
    @Override
    public void loadAd() {
        try {
            // Every report through loadCallback casts it to AdLoadDispatcher.Listener, so it must
            // be of that type. A null loadCallback silences all reporting.
            if (loadCallback != null) ((AdLoadDispatcher.Listener) loadCallback).onLoadStart(codeId);
            Log.d("GMLoadReward", "Cached ad not ready, loading new one");
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setOrientation(1)
                    .build();
            // The ad native is created from activity. loadListener receives both the load result
            // and, later, the cached video.
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
            adNative.loadRewardVideoAd(adSlot, loadListener);
        } catch (Exception e) {
            // Any exception while building or sending the request becomes onError plus destroy,
            // the same path as an SDK load error.
            Log.e("GMLoadReward", "Ad request failed", e);
            if (loadCallback != null)
                ((AdLoadDispatcher.Listener) loadCallback).onError(codeId, e.getMessage());
            destroy();
        }
    }

    public class RewardLoadListener implements TTAdNative.RewardVideoAdListener {
        @Override
        public void onError(int i, String s) {
            Log.e("GMLoadReward", "Reward ad load error: " + s);
            if (loadCallback != null) ((AdLoadDispatcher.Listener) loadCallback).onError(codeId, "reward error " + s);
            destroy();
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
            Log.d("GMLoadReward", "Reward ad loaded");
            rewardVideoAd = ttRewardVideoAd;
        }

        @Override
        public void onRewardVideoCached() {
            Log.d("GMLoadReward", "Reward ad cached");
        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {
            Log.d("GMLoadReward", "Reward ad cached with instance");
            rewardVideoAd = ad;
            // 记录物料信息
            AdMaterialLogger.logRewardVideoMaterial(ad);
            // The ad is shown only while the activity is alive. A missing, destroyed or finishing
            // activity ends the attempt with onClose and destroy, not onError.
            if (rewardVideoAd != null && activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                rewardVideoAd.setRewardAdInteractionListener(interactionListener);
                rewardVideoAd.showRewardVideoAd(activity);
            } else {
                Log.e("GMLoadReward", "请先加载广告或等待广告加载完毕后再调用show方法");
                if (loadCallback != null) ((AdLoadDispatcher.Listener) loadCallback).onClose(codeId);
                destroy();
            }
        }
    }

    public class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
        @Override
        public void onAdShow() {
            Log.d("GMLoadReward", "Reward ad shown");
            if (loadCallback != null) {
                //上报展示回调
                MediationBaseManager baseManager = rewardVideoAd.getMediationManager();
                // Without a mediation manager or eCPM info, the show is only logged: neither
                // onShow nor reportKeys is called.
                if (baseManager != null) {
                    MediationAdEcpmInfo adEcpmInfo = baseManager.getShowEcpm();
                    if (adEcpmInfo != null) {
                        // The show eCPM is passed through divide with "100" and scale 1. The same
                        // string goes to the listener and to ProxyApi.reportKeys.
                        String ecpm = AdMaterialLogger.divide(adEcpmInfo.getEcpm(), "100", 1);
                        ((AdLoadDispatcher.Listener) loadCallback).onShow(codeId, adEcpmInfo.getSdkName(), adEcpmInfo.getSlotId(), ecpm, adEcpmInfo.getSdkName());
                        ProxyApi.reportKeys(4, ecpm);
                    }
                }
            }
        }

        @Override
        public void onAdVideoBarClick() {
            Log.d("GMLoadReward", "Reward ad clicked");
            rewardType = 1;
            if (loadCallback != null) ((AdLoadDispatcher.Listener) loadCallback).onClick(codeId);
        }

        @Override
        public void onAdClose() {
            Log.d("GMLoadReward", "Reward ad closed");
            // onClose is sent on every close. What follows depends on rewarded, which the playback
            // callbacks set before the close.
            if (loadCallback != null) {
                ((AdLoadDispatcher.Listener) loadCallback).onClose(codeId);
                if (rewarded) {
                    // For example, after a bar click and a valid reward, the dispatcher callback
                    // gets onAdRewardClose(1, ecpm). ecpm is null when no show eCPM is available.
                    int type = rewardType;
                    MediationBaseManager baseManager = rewardVideoAd.getMediationManager();
                    MediationAdEcpmInfo adEcpmInfo = baseManager != null ? baseManager.getShowEcpm() : null;
                    String ecpm = adEcpmInfo != null ? AdMaterialLogger.divide(adEcpmInfo.getEcpm(), "100", 1) : null;
                    AdCallback callback = ((AdLoadDispatcher.Listener) loadCallback).dispatcher.callback;
                    if (callback != null) {
                        callback.onAdRewardClose(type, ecpm);
                    }
                } else {
                    // A close without a granted reward is reported to the dispatcher callback as
                    // onAdError.
                    AdCallback callback = ((AdLoadDispatcher.Listener) loadCallback).dispatcher.callback;
                    if (callback != null) {
                        callback.onAdError();
                    }
                }
            }
        }

        @Override
        public void onVideoComplete() {
            Log.d("GMLoadReward", "Reward video completed");
            rewarded = true;
        }

        @Override
        public void onVideoError() {
            Log.e("GMLoadReward", "Reward video error");
            // A playback error reports onError with the fixed message onVideoError and then
            // releases the ad.
            if (loadCallback != null) ((AdLoadDispatcher.Listener) loadCallback).onError(codeId, "onVideoError");
            destroy();
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            // The verification result is only logged and does not change rewarded.
            Log.d("GMLoadReward", "Reward verification: " + rewardVerify);
        }

        @Override
        public void onSkippedVideo() {
            Log.d("GMLoadReward", "Reward video skipped");
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            // The rewardType parameter shadows the field, so this callback leaves the field
            // unchanged and stores only the validity flag.
            Log.d("GMLoadReward", "Reward arrived: " + isRewardValid);
            rewarded = isRewardValid;
        }
    }
}
