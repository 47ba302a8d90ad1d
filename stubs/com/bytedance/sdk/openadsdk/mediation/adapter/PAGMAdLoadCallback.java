// Stand-in for the mediation SDK's adapter API.
package com.bytedance.sdk.openadsdk.mediation.adapter;

public interface PAGMAdLoadCallback<T> {

    void onSuccess(T ad);

    void onFailure(PAGMErrorModel error);
}
