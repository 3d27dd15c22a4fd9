/*
 * Receives module-install status updates and passes each one to the ListenerHolder, wrapped in a
 * StatusUpdateNotifier that carries this callback and the update.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

public final class InstallStatusCallback extends StatusCallbackStub {
    public final ListenerHolder callback;

    public InstallStatusCallback(ListenerHolder listenerHandle) {
        callback = listenerHandle;
    }

    @Override
    public final void onStatusUpdate(ModuleInstallStatusUpdate update) {
        callback.notifyListener(new StatusUpdateNotifier(this, update));
    }
}
