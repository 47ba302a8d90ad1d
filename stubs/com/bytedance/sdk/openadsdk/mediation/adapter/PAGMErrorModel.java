// Stand-in for the mediation SDK's adapter API.
package com.bytedance.sdk.openadsdk.mediation.adapter;

public class PAGMErrorModel {

    private final int code;
    private final String message;

    public PAGMErrorModel(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
