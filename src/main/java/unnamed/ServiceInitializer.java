package unnamed;

import android.content.Context;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

public final class ServiceInitializer extends LazyInstanceMap {
    public ServiceInitializer() {}

    public ServiceInitializer(InitializerMarker marker) {}

    @Override
    public final Object create(Object o) {
        // The argument must be a ResultModel; any other type throws ClassCastException. The
        // backend is built from the request before the service.
        ResultModel serviceRequest = (ResultModel) o;
        MlKitContext app = MlKitContext.getInstance();
        Context context = MlKitContext.getInstance().getApplicationContext();
        ServiceBackend backend = new ServiceBackend(context, serviceRequest);
        String name = serviceRequest.getName();
        Context applicationContext = app.getApplicationContext();
        SharedPrefManager dependency = app.get(SharedPrefManager.class);
        return new LoggingClient(applicationContext, dependency, backend, name);
    }
}
