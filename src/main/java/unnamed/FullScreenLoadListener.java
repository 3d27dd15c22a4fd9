/*
 * Ad SDK load callback bound to one FullScreenVideoAdLoader. A load error goes to the loader's
 * callback and then destroys the loader. A loaded ad is stored on the loader. A cached ad is
 * either shown with an InterstitialAdListener built on the same loader, or reported closed and
 * destroyed.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Receives a full-screen video for its loader, keeps it there and shows it while the loader's activity is alive;
 * otherwise the ad is reported closed and released.
 */
public class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {
    public final FullScreenVideoAdLoader owner;

    public FullScreenLoadListener(FullScreenVideoAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        Log.e("GMLoadInterFull", "Full-screen ad load error: " + message);
        // The callback is cast to AdLoadDispatcher.Listener, so it must be of that type when set.
        // The loader is destroyed whether or not a callback is set.
        if (owner.loadCallback != null) ((AdLoadDispatcher.Listener) owner.loadCallback).onError(owner.codeId, "full screen error " + message);
        owner.destroy();
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // The ad is stored at load, before caching finishes, and stored again once cached.
        owner.ad = ad;
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        owner.ad = ad;
        AdMaterialLogger.logFullScreenVideoMaterial(ad);
        Activity activity = owner.activity;
        // Checking isDestroyed and isFinishing keeps the ad from being shown into an activity that
        // is going away.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            // The interaction listener is set before the show call, so events from showing reach
            // the InterstitialAdListener.
            ad.setFullScreenVideoAdInteractionListener(new InterstitialAdListener(owner));
            ad.showFullScreenVideoAd(activity);
        } else {
            if (owner.loadCallback != null) ((AdLoadDispatcher.Listener) owner.loadCallback).onClose(owner.codeId);
            owner.destroy();
        }
    }
}
