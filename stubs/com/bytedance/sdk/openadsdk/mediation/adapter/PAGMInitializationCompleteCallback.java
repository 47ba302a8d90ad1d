// Stand-in for the mediation SDK's adapter API.
package com.bytedance.sdk.openadsdk.mediation.adapter;

public interface PAGMInitializationCompleteCallback {

    void onInitializationSucceeded();

    void onInitializationFailed(PAGMErrorModel error);
}
