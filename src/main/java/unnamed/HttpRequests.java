/*
 * Sends GET and POST requests on a shared OkHttpClient and reports each outcome to an
 * HttpCallback. A caller gets a GetRequest or PostRequest from get or post, optionally sets
 * parameters, then calls execute. execute runs validateRequest, builds an OkHttp Request and
 * enqueues it through the static bridges. The client and Gson are created lazily on first use and
 * shared by every request. Replies come back through ResponseCallback, which posts them to
 * processResponse, where the listener receives onSuccess or onServerError.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.logging.HttpLoggingInterceptor;
import org.jetbrains.annotations.NotNull;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP请求工具类
 */
public final class HttpRequests {

    /**
     * OkHttpClientFactory uses this for the connect, read and write timeouts, 10 seconds each.
     */
    public static final long TIMEOUT_SECONDS = 10L;
    public static final String JSON_MEDIA_TYPE = "application/json; charset=utf-8";

    /**
     * Built on first getValue, not at class load; the factory then reads INSTANCE, which is
     * assigned by that time even though it is declared below. Kotlin's default lazy mode is
     * synchronized, so concurrent first calls still build one client.
     */
    public static final Lazy clientDelegate = LazyKt.lazy(OkHttpClientFactory.INSTANCE);
    public static final HttpRequests INSTANCE = new HttpRequests();

    public static final Lazy gsonDelegate = LazyKt.lazy(GsonFactory.INSTANCE);

    /**
     * Static bridge so the nested request classes can reach the private enqueue.
     */
    public static final void executeRequest(HttpRequests requests, Request request, HttpCallback callback) {
        requests.enqueue(request, callback);
    }

    public static final Gson gsonFrom(HttpRequests requests) {
        return requests.getGson();
    }

    public static final HttpLoggingInterceptor loggingInterceptorFrom(HttpRequests requests) {
        return requests.createLoggingInterceptor();
    }

    public static final void deliverResponse(HttpRequests requests, Response response, HttpCallback callback) {
        requests.processResponse(response, callback);
    }

    public static final boolean checkPrecondition(HttpRequests requests, String url, HttpCallback callback) {
        return requests.validateRequest(url, callback);
    }

    /**
     * Returns at once; OkHttp runs the call on its own threads and reports to the ResponseCallback
     * that wraps the listener.
     */
    private void enqueue(Request request, HttpCallback callback) {
        getClient().newCall(request).enqueue(new ResponseCallback(callback));
    }

    @JvmStatic
    @NotNull
    public static final GetRequest get(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return new GetRequest(url);
    }

    private OkHttpClient getClient() {
        Lazy lazy = clientDelegate;
        return (OkHttpClient) lazy.getValue();
    }

    private Gson getGson() {
        Lazy lazy = gsonDelegate;
        return (Gson) lazy.getValue();
    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs the request and response lines without headers or bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return httpLoggingInterceptor;
    }

    /**
     * Calls exactly one of onSuccess or onServerError. The response is closed in finally on every
     * path, including after a read error.
     */
    private void processResponse(Response response, HttpCallback callback) {
        String bodyString;
        try {
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body == null) {
                    bodyString = null;
                } else {
                    // string() reads the whole body into memory and may throw IOException, which
                    // lands in the catch below.
                    bodyString = body.string();
                }
                if (bodyString != null) {
                    callback.onSuccess(bodyString);
                    return;
                } else {
                    LogUtil.log("Response body is null");
                }
            } else {
                LogUtil.log(Intrinsics.stringPlus("Request failed with code: ", Integer.valueOf(response.code())));
            }
            // Reached for a non-2xx status or a missing body; e.g. a 404 logs "Request failed with
            // code: 404" and then calls onServerError.
            callback.onServerError();
        } catch (IOException e) {
            LogUtil.log(Intrinsics.stringPlus("Error reading response: ", e.getMessage()));
            callback.onServerError();
        } finally {
            response.close();
        }
    }

    @JvmStatic
    @NotNull
    public static final PostRequest post(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return new PostRequest(url);
    }

    /**
     * Network is checked before the URL, so an empty URL while offline gets onNetworkError, not
     * onServerError. A false result means exactly one callback has already run.
     */
    private boolean validateRequest(String url, HttpCallback callback) {
        // 检查网络状态
        if (!NetworkUtils.isConnected()) {
            callback.onNetworkError();
            return false;
        }
        // 检查URL有效性
        if (TextUtils.isEmpty(url)) {
            LogUtil.log("请求地址不能为空");
            callback.onServerError();
            return false;
        }
        return true;
    }

    public static final class GetRequest {
        public final String url;
        /**
         * Null until setQueryParams is called; null leaves the URL with only the query it already
         * has.
         */
        public Map<String, String> queryParams;

        public GetRequest(@NotNull String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
        }

        private Request buildRequest() {
            // parse returns null for a string that is not an absolute http or https URL, which
            // leads to the IllegalArgumentException below.
            HttpUrl httpUrl = HttpUrl.Companion.parse(this.url);
            HttpUrl.Builder urlBuilder = httpUrl == null ? null : httpUrl.newBuilder();
            if (urlBuilder != null) {
                Map<String, String> params = this.queryParams;
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // Parameters are encoded by the builder and appended after any existing
                        // query in the map's iteration order: a URL ending in ?a=1 with params
                        // {b=2} ends in ?a=1&b=2.
                        urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
                return new Request.Builder().url(urlBuilder.build()).build();
            }
            throw new IllegalArgumentException(Intrinsics.stringPlus("Invalid URL: ", this.url));
        }

        @NotNull
        public final GetRequest setQueryParams(@NotNull Map<String, String> params) {
            Intrinsics.checkNotNullParameter(params, "params");
            // The map is kept by reference, so changes made to it before execute show up in the
            // built URL.
            this.queryParams = params;
            return this;
        }

        /**
         * Exceptions from building or enqueueing are reported as onServerError on the calling thread.
         * Network results arrive later through ResponseCallback.
         */
        public final void execute(@NotNull HttpCallback httpCallback) {
            Intrinsics.checkNotNullParameter(httpCallback, "listener");
            // On false the listener has already been notified, so returning here avoids a second
            // callback.
            if (!HttpRequests.checkPrecondition(HttpRequests.INSTANCE, this.url, httpCallback)) {
                return;
            }
            try {
                // buildRequest runs inside the try, so an unparsable URL becomes onServerError
                // instead of an exception thrown to the caller.
                HttpRequests.executeRequest(HttpRequests.INSTANCE, buildRequest(), httpCallback);
            } catch (Exception e) {
                LogUtil.log(Intrinsics.stringPlus("GET request failed: ", e.getMessage()));
                httpCallback.onServerError();
            }
        }
    }

    public static final class PostRequest {
        public final String url;
        public Map<String, String> formParams;
        /**
         * Chooses the body encoding in buildRequest: 0, the default, sends formParams as JSON, 1
         * as a URL-encoded form, 2 as multipart.
         */
        public int bodyType;
        /**
         * Added to the body only for bodyType 2; the other encodings ignore it.
         */
        public MultipartBody.Part part;

        public PostRequest(@NotNull String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
        }

        private Request buildRequest() {
            RequestBody body;
            int bodyType = this.bodyType;
            if (bodyType != 0) {
                if (bodyType != 1) {
                    if (bodyType == 2) {
                        // Each form parameter becomes its own form-data part, followed by part
                        // when one was set.
                        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        Map<String, String> params = this.formParams;
                        if (params != null) {
                            for (Map.Entry<String, String> entry : params.entrySet()) {
                                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                            }
                        }
                        MultipartBody.Part part = this.part;
                        if (part != null) {
                            Intrinsics.checkNotNull(part);
                            multipartBuilder.addPart(part);
                        }
                        body = multipartBuilder.build();
                    } else {
                        // A null body fails the checkNotNull below; execute catches that and calls
                        // onServerError.
                        body = null;
                    }
                } else {
                    // A URL-encoded form built from formParams; with no params the form body is
                    // empty.
                    FormBody.Builder builder = new FormBody.Builder();
                    Map<String, String> params = this.formParams;
                    if (params != null) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            builder.add(entry.getKey(), entry.getValue());
                        }
                    }
                    body = builder.build();
                }
            } else {
                RequestBody.Companion companion = RequestBody.Companion;
                MediaType mediaType = MediaType.Companion.parse(JSON_MEDIA_TYPE);
                Gson gson = HttpRequests.gsonFrom(HttpRequests.INSTANCE);
                Map<String, String> params = this.formParams;
                if (params == null) {
                    // Null params serialize as an empty JSON object {}, so a JSON POST always
                    // carries a body.
                    params = MapsKt.emptyMap();
                }
                // Gson writes the map as a flat object: {a=1} becomes {"a":"1"}.
                String json = gson.toJson(params);
                Intrinsics.checkNotNullExpressionValue(json, "jsonBody");
                body = companion.create(mediaType, json);
            }
            // url(String) throws IllegalArgumentException for an invalid URL; execute turns that
            // into onServerError.
            Request.Builder requestBuilder = new Request.Builder().url(this.url);
            Intrinsics.checkNotNull(body);
            return requestBuilder.post(body).build();
        }

        @NotNull
        public final PostRequest setFormParams(@NotNull Map<String, String> params) {
            Intrinsics.checkNotNullParameter(params, "params");
            this.formParams = params;
            return this;
        }

        public final void execute(@NotNull HttpCallback httpCallback) {
            Intrinsics.checkNotNullParameter(httpCallback, "listener");
            if (!HttpRequests.checkPrecondition(HttpRequests.INSTANCE, this.url, httpCallback)) {
                return;
            }
            try {
                HttpRequests.executeRequest(HttpRequests.INSTANCE, buildRequest(), httpCallback);
            } catch (Exception e) {
                LogUtil.log(Intrinsics.stringPlus("POST request failed: ", e.getMessage()));
                httpCallback.onServerError();
            }
        }

        @NotNull
        public final PostRequest setPart(@NotNull MultipartBody.Part part) {
            Intrinsics.checkNotNullParameter(part, "part");
            this.part = part;
            return this;
        }

        @NotNull
        public final PostRequest setBodyType(int bodyType) {
            this.bodyType = bodyType;
            return this;
        }
    }
}
