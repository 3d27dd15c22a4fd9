/*
 * Wraps an AdCallback for the ad loaders' listeners. Each Listener points back to one dispatcher
 * and reads its callback, and only the error event goes beyond the log to that callback.
 */
package unnamed;

import android.util.Log;

import com.androidx.source.load.AdCallback;

/**
 * Hands the events of the ad loaders on to the app's AdCallback.
 */
public class AdLoadDispatcher {
    /**
     * The callback may be null; onError checks it before calling.
     */
    public final AdCallback callback;

    public AdLoadDispatcher(AdCallback callback) {
        this.callback = callback;
    }

    /**
     * A loader's listener: logs each event; a failed load or video reaches the callback's onAdError. The reward
     * outcome of a closed ad goes to the callback from the loader itself.
     */
    public static class Listener {
        public final AdLoadDispatcher dispatcher;

        public Listener(AdLoadDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        public void onLoadStart(String codeId) {
            Log.d("AdLoadDispatcher", "load " + codeId);
        }

        public void onShow(String codeId, String sdkName, String slotId, String ecpm, String adnName) {
            Log.d("AdLoadDispatcher", "show " + codeId + " " + sdkName + " " + slotId + " " + ecpm);
        }

        public void onClick(String codeId) {
            Log.d("AdLoadDispatcher", "click " + codeId);
        }

        public void onClose(String codeId) {
            Log.d("AdLoadDispatcher", "close " + codeId);
        }

        public void onError(String codeId, String message) {
            Log.e("AdLoadDispatcher", "error " + codeId + ": " + message);
            // With a null callback the error stays only in the log. A non-null callback gets
            // onAdError, without the code or message.
            if (dispatcher.callback != null) {
                dispatcher.callback.onAdError();
            }
        }
    }
}
