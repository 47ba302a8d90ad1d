/*
 * Serves the host's banner format with a native ad when sub_ad_type is 4. Unlike BigoBannerAd, it
 * does no size mapping, so the requested banner size neither blocks the load nor reaches the
 * request. On success the host receives this object.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.bigo.ad;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAdConfiguration;

import sg.bigo.ads.api.AdRequest;
import sg.bigo.ads.api.NativeAd;

public class BigoNativeBannerAd extends PAGMBannerAd {

    private final PAGMBannerAdConfiguration configuration;
    private final PAGMAdLoadCallback<PAGMBannerAd> callback;

    public BigoNativeBannerAd(PAGMBannerAdConfiguration configuration, PAGMAdLoadCallback<PAGMBannerAd> callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    public void loadAd() {
        AdRequest.Builder request = BigoLoadHelper.request(configuration, callback);
        // Null means the empty slot id has already been reported to the callback.
        if (request == null) {
            return;
        }
        // sub_ad_type 4: a native ad serves as the banner.
        BigoLoadHelper.load(request, NativeAd::new, callback, this);
    }
}
