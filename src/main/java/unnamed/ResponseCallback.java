/*
 * Adapts OkHttp's asynchronous callback to an HttpCallback, passing both outcomes through
 * DispatchUtilsKt.post before the listener sees them. A transport failure becomes onServerError;
 * any response, including a non-2xx one, goes to HttpRequests.processResponse, which reads and
 * closes it.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ResponseCallback implements Callback {
    public final HttpCallback listener;

    public ResponseCallback(HttpCallback callback) {
        this.listener = callback;
    }

    public static final void notifyFailure(HttpCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "$listener");
        listener.onServerError();
    }

    public static final void notifySuccess(Response response, HttpCallback listener) {
        Intrinsics.checkNotNullParameter(response, "$response");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        HttpRequests.deliverResponse(HttpRequests.INSTANCE, response, listener);
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");
        LogUtil.log(Intrinsics.stringPlus("Network request failed: ", e.getMessage()));
        // Timeouts and connection failures arrive here and report onServerError; in this code
        // onNetworkError comes only from the pre-flight check in HttpRequests.
        DispatchUtilsKt.post(() -> notifyFailure(listener));
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The body is read later in the posted runnable, so the response stays open until
        // processResponse closes it.
        DispatchUtilsKt.post(() -> notifySuccess(response, listener));
    }
}
