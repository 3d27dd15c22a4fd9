package unnamed;

import com.androidx.ok.utils.OkUtils;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final OkHttpClientFactory INSTANCE = new OkHttpClientFactory();

    public OkHttpClientFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final OkHttpClient invoke() {
        // Interceptors run in the order they are added, so logging sees each request before the
        // common and header interceptors change it.
        return new OkHttpClient.Builder()
                .addInterceptor(HttpRequests.loggingInterceptorFrom(HttpRequests.INSTANCE))
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .addInterceptor(OkUtils.INSTANCE.getCommonInterceptor())
                .addInterceptor(new HeaderInterceptor())
                .build();
    }
}
