// Stand-in for the mediation SDK's adapter API.
package com.bytedance.sdk.openadsdk.mediation.adapter.reward;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdConfiguration;

public class PAGMRewardAdConfiguration extends PAGMAdConfiguration {

    public PAGMRewardAdConfiguration(Context context, Bundle serverParameters, Bundle mediationExtras, int muteStatus) {
        super(context, serverParameters, mediationExtras, muteStatus);
    }
}
