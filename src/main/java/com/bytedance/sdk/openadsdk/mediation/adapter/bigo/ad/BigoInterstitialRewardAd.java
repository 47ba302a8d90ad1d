/*
 * Serves the host's interstitial format with a reward video when sub_ad_type is 17, and is what
 * the host receives in that case. It builds the shared request, adds the mute status and loads
 * through BigoLoadHelper.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.bigo.ad;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.PAGMInterstitialAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.PAGMInterstitialAdConfiguration;

import sg.bigo.ads.api.AdRequest;
import sg.bigo.ads.api.RewardVideoAd;

public class BigoInterstitialRewardAd extends PAGMInterstitialAd {

    private final PAGMInterstitialAdConfiguration configuration;
    private final PAGMAdLoadCallback<PAGMInterstitialAd> callback;

    public BigoInterstitialRewardAd(PAGMInterstitialAdConfiguration configuration, PAGMAdLoadCallback<PAGMInterstitialAd> callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    public void loadAd() {
        AdRequest.Builder request = BigoLoadHelper.request(configuration, callback);
        // Null means the empty slot id has already been reported to the callback.
        if (request == null) {
            return;
        }
        // sub_ad_type 17: a reward video serves as the interstitial.
        BigoLoadHelper.load(BigoLoadHelper.withMute(request, configuration), RewardVideoAd::new, callback, this);
    }
}
