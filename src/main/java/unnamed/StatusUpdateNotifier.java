/*
 * A ListenerHolder runs this notifier against its registered InstallStatusListener. notifyListener
 * forwards the one update fixed at construction, so each notifier delivers exactly one update, and
 * each status change needs a new notifier.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

/** Hands one module-install status update to the app's InstallStatusListener. */
public final class StatusUpdateNotifier implements ListenerHolder.Notifier<InstallStatusListener> {
    private final InstallStatusCallback callback;
    private final ModuleInstallStatusUpdate update;

    public StatusUpdateNotifier(InstallStatusCallback callback, ModuleInstallStatusUpdate update) {
        this.callback = callback;
        this.update = update;
    }

    @Override
    public void notifyListener(InstallStatusListener listener) {
        listener.onInstallStatusUpdated(update);
    }

    @Override
    public void onNotifyListenerFailed() {
        // the listener is gone: the update is dropped
    }
}
