package unnamed;

import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

public final class InstallStatusCallback extends StatusCallbackStub {
    public final ListenerHandle callback;

    public InstallStatusCallback(ListenerHandle listenerHandle) {
        callback = listenerHandle;
    }

    @Override
    public final void onStatusUpdate(ModuleInstallStatusUpdate update) {
        // Each update is wrapped in a StatusUpdateNotifier and handed to the listener handle,
        // which does the notifying.
        callback.notifyListener(new StatusUpdateNotifier(this, update));
    }
}
