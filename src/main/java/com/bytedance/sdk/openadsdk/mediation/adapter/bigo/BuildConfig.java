package com.bytedance.sdk.openadsdk.mediation.adapter.bigo;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.sdk.openadsdk.mediation.adapter.bigo";
    public static final String BUILD_TYPE = "release";
    public static final String ADAPTER_VERSION = "5.3.0.3";
}
