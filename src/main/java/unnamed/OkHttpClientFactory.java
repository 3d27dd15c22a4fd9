/*
 * Builds the OkHttpClient that HttpRequests creates lazily, with 10-second timeouts and four
 * application interceptors. OkHttp calls application interceptors in the order they are added.
 * Logging therefore sees each request first, then the common and header interceptors run, and
 * toAppHost rewrites the destination last, just before the request leaves.
 */
package unnamed;

import com.androidx.ok.utils.OkUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpClientFactory extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final OkHttpClientFactory INSTANCE = new OkHttpClientFactory();

    public OkHttpClientFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final OkHttpClient invoke() {
        return new OkHttpClient.Builder()
                .addInterceptor(HttpRequests.loggingInterceptorFrom(HttpRequests.INSTANCE))
                .connectTimeout(HttpRequests.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(HttpRequests.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(HttpRequests.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(OkUtils.INSTANCE.getCommonInterceptor())
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(OkHttpClientFactory::toAppHost)
                .build();
    }

    /**
     * The host setting: when the system property app.host (e.g. http://127.0.0.1:8089) is set,
     * every request goes to its scheme, host and port; unset, nothing changes.
     */
    static Response toAppHost(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl appHost = HttpUrl.parse(System.getProperty("app.host", ""));
        if (appHost == null) {
            return chain.proceed(request);
        }
        // Only scheme, host and port are replaced; path, query and fragment of the original URL
        // are kept, so a request to /x?y=1 keeps /x?y=1 on the new host.
        HttpUrl url = request.url().newBuilder()
                .scheme(appHost.scheme()).host(appHost.host()).port(appHost.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
