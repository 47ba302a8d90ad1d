/*
 * Loads a plain interstitial for the host's interstitial format with sub_ad_type 16, or with no
 * sub_ad_type at all, as the adapter test's fallback case shows. It builds the shared request and
 * hands the load to BigoLoadHelper, which gives this object to the callback on success.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.bigo.ad;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.PAGMInterstitialAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.PAGMInterstitialAdConfiguration;

import sg.bigo.ads.api.AdRequest;
import sg.bigo.ads.api.InterstitialAd;

public class BigoInterstitialAd extends PAGMInterstitialAd {

    private final PAGMInterstitialAdConfiguration configuration;
    private final PAGMAdLoadCallback<PAGMInterstitialAd> callback;

    public BigoInterstitialAd(PAGMInterstitialAdConfiguration configuration, PAGMAdLoadCallback<PAGMInterstitialAd> callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    public void loadAd() {
        AdRequest.Builder request = BigoLoadHelper.request(configuration, callback);
        // Null means the empty slot id has already been reported to the callback.
        if (request == null) {
            return;
        }
        // No mute status is added here, unlike the video interstitial.
        BigoLoadHelper.load(request, InterstitialAd::new, callback, this);
    }
}
