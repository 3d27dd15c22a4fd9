package unnamed;

import android.content.Context;

public final class ServiceInitializer extends Initializer {
    public ServiceInitializer() {}

    public ServiceInitializer(InitializerMarker marker) {}

    @Override
    public final Object create(Object o) {
        // The argument must be a ServiceRequest; any other type throws ClassCastException. The
        // backend is built from the request before the service.
        ServiceRequest serviceRequest = (ServiceRequest) o;
        Object instance = Service.INSTANCE;
        App app = App.getInstance();
        Context context = App.getInstance().getApplicationContext();
        ServiceBackend backend = new ServiceBackend(context, serviceRequest);
        String name = serviceRequest.getName();
        Context applicationContext = app.getApplicationContext();
        ServiceDependency dependency = app.get(ServiceDependency.class);
        return new Service(applicationContext, dependency, backend, name);
    }
}
