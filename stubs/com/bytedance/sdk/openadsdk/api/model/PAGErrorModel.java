// Stand-in for the app's interstitial ad SDK.
package com.bytedance.sdk.openadsdk.api.model;

public class PAGErrorModel {

    private final int code;
    private final String message;

    public PAGErrorModel(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
