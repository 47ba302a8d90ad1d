// Stand-in for the mediation SDK's adapter API.
package com.bytedance.sdk.openadsdk.mediation.adapter;

import android.content.Context;
import android.os.Bundle;

public class PAGMInitConfiguration {

    private final Context context;
    private final Bundle serverParameters;
    private final int doNotSell;
    private final int gdprConsent;

    /**
     * doNotSell and gdprConsent: -1 unknown, 0 no, 1 yes.
     */
    public PAGMInitConfiguration(Context context, Bundle serverParameters, int doNotSell, int gdprConsent) {
        this.context = context;
        this.serverParameters = serverParameters;
        this.doNotSell = doNotSell;
        this.gdprConsent = gdprConsent;
    }

    public Bundle getServerParameters() {
        return serverParameters;
    }

    public Context getContext() {
        return context;
    }

    public int getDoNotSell() {
        return doNotSell;
    }

    public int getGdprConsent() {
        return gdprConsent;
    }
}
