/*
 * Listens once for a broadcast whose action is derived from the app's package name and hands its
 * "data" extra to a ClickIdListener as a StickyBroadcast click id. register and unregister both
 * lock on the registrar, and a non-null receiver field means a receiver is currently registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ads.convert.broadcast.common.EncryptionTools;

public class StickyBroadcastRegistrar {

    public static final String TAG = "Convert:StickyBroadcast";

    public class StickyReceiver extends BroadcastReceiver {
        public final StickyBroadcastRegistrar outer;

        public StickyReceiver() {
            outer = StickyBroadcastRegistrar.this;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("data");
            Log.d(TAG, "onReceive: " + data);
            // Empty or missing data is ignored and the receiver stays registered for a later
            // broadcast.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            outer.listener.onClickId(ClickIdListener.Source.StickyBroadcast, data);
            // Unregistering after the first delivery means at most one click id is reported per
            // register call.
            outer.unregister();
        }
    }

    public final Context context;
    public final ClickIdListener listener;
    public StickyReceiver receiver;

    public StickyBroadcastRegistrar(Context context, ClickIdListener listener) {
        // Keeps the application context, so registration is not tied to the caller's Activity or
        // Service.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void register() {
        synchronized (this) {
            // A second register while one is active does nothing.
            if (receiver != null) {
                return;
            }
            try {
                receiver = new StickyReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(EncryptionTools.encryptionAction(context.getPackageName()));
                // From API 33 the export flag is passed explicitly; RECEIVER_EXPORTED lets
                // broadcasts from other apps reach the receiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(receiver, intentFilter);
                }
            } catch (Exception e) {
                // Clearing the field lets a later register try again.
                receiver = null;
                Log.d(TAG, "registerReceiver failed");
            }
        }
    }

    public void unregister() {
        synchronized (this) {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }
        }
    }
}
