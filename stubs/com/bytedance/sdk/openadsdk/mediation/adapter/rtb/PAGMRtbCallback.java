// Stand-in for the mediation SDK's adapter API.
package com.bytedance.sdk.openadsdk.mediation.adapter.rtb;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMErrorModel;

public interface PAGMRtbCallback {

    void onSuccess(String token);

    void onFailure(PAGMErrorModel error);
}
