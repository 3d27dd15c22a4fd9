// Stand-in for the maker's in-house OkHttp SDK (com.androidx.ok.utils), which no registry serves: only the member
// the app calls. Its common interceptor passes each request on unchanged.
package com.androidx.ok.utils;

import okhttp3.Interceptor;

public final class OkUtils {
    public static final OkUtils INSTANCE = new OkUtils();

    private OkUtils() {}

    public Interceptor getCommonInterceptor() {
        return chain -> chain.proceed(chain.request());
    }
}
