// Stand-in for the mediation SDK's adapter API.
package com.bytedance.sdk.openadsdk.mediation.adapter.banner;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdConfiguration;

public class PAGMBannerAdConfiguration extends PAGMAdConfiguration {

    private final PAGMBannerSize adSize;

    public PAGMBannerAdConfiguration(Context context, Bundle serverParameters, Bundle mediationExtras, int muteStatus, PAGMBannerSize adSize) {
        super(context, serverParameters, mediationExtras, muteStatus);
        this.adSize = adSize;
    }

    /**
     * The size the host asks for.
     */
    public PAGMBannerSize getAdSize() {
        return adSize;
    }
}
