// Stand-in for the mediation SDK's adapter API.
package com.bytedance.sdk.openadsdk.mediation.adapter.appopenad;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdConfiguration;

public class PAGMAppOpenAdConfiguration extends PAGMAdConfiguration {

    public PAGMAppOpenAdConfiguration(Context context, Bundle serverParameters, Bundle mediationExtras, int muteStatus) {
        super(context, serverParameters, mediationExtras, muteStatus);
    }
}
