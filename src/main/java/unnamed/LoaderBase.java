/*
 * Shared state of an ad loader: ad unit id, hosting activity, listener and some flags, with loadAd
 * left to subclasses. destroy and onAdClosed clear the activity and the listener.
 */
package unnamed;

import android.app.Activity;

/**
 * Base of the ad loaders. The caller sets the ad unit (codeId), the activity that shows the ad and the
 * listener (an AdLoadDispatcher.Listener), then calls loadAd.
 */
public abstract class LoaderBase {
    public String codeId;
    public Activity activity;
    public Object loadCallback;
    public boolean adCallback;
    public boolean ecpmEnabled;
    public boolean ecpmPending;

    public abstract void loadAd();

    /**
     * Drops the activity and the listener, so a released loader reports nothing more.
     */
    public void destroy() {
        // Clearing both drops the activity reference, so subclasses must check for null before
        // they use either one.
        activity = null;
        loadCallback = null;
    }

    /**
     * A closed ad is done with: its resources are released.
     */
    public void onAdClosed() {
        destroy();
    }
}
