// Stand-in for the maker's in-house SDK configuration (not served): the app's source, channel, version and
// package, and the material switch (off), hold what a caller set; nothing is fetched.
package com.kotlin.core.config;

public final class ProxyConfig {
    private static final ProxyConfig INSTANCE = new ProxyConfig();

    private volatile boolean needMaterial;
    private volatile String app_source = "";
    private volatile String app_channel = "";
    private volatile String app_version = "";
    private volatile String app_package = "";

    public static ProxyConfig instance() {
        return INSTANCE;
    }

    public boolean isNeedMaterial() {
        return needMaterial;
    }

    public void setNeedMaterial(boolean needMaterial) {
        this.needMaterial = needMaterial;
    }

    public String getApp_source() {
        return app_source;
    }

    public void setApp_source(String app_source) {
        this.app_source = app_source;
    }

    public String getApp_channel() {
        return app_channel;
    }

    public void setApp_channel(String app_channel) {
        this.app_channel = app_channel;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getApp_package() {
        return app_package;
    }

    public void setApp_package(String app_package) {
        this.app_package = app_package;
    }
}
