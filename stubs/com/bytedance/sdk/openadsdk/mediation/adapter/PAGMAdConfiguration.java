// Stand-in for the mediation SDK's adapter API.
package com.bytedance.sdk.openadsdk.mediation.adapter;

import android.content.Context;
import android.os.Bundle;

public class PAGMAdConfiguration {

    private final Context context;
    private final Bundle serverParameters;
    private final Bundle mediationExtras;
    private final int muteStatus;

    /**
     * mediationExtras may be null; muteStatus is -1 when not set.
     */
    public PAGMAdConfiguration(Context context, Bundle serverParameters, Bundle mediationExtras, int muteStatus) {
        this.context = context;
        this.serverParameters = serverParameters;
        this.mediationExtras = mediationExtras;
        this.muteStatus = muteStatus;
    }

    public Bundle getServerParameters() {
        return serverParameters;
    }

    public Bundle getMediationExtras() {
        return mediationExtras;
    }

    public int getMuteStatus() {
        return muteStatus;
    }

    public Context getContext() {
        return context;
    }
}
