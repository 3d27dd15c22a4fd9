// Stand-in for the maker's in-house SDK entry point (not served). Privacy consent is false until a caller sets it;
// config() is the stand-in config; reportKeys only logs what it would report.
package com.kotlin.core;

import android.util.Log;

import com.kotlin.core.config.ProxyConfig;

public final class ProxyApi {
    private static volatile boolean agree;

    private ProxyApi() {}

    public static boolean isAgree() {
        return agree;
    }

    public static void setAgree(boolean agree) {
        ProxyApi.agree = agree;
    }

    public static ProxyConfig config() {
        return ProxyConfig.instance();
    }

    public static void reportKeys(int type, String value) {
        Log.d("ProxyApi", "reportKeys " + type + " " + value);
    }
}
