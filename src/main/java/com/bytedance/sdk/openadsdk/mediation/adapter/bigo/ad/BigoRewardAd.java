/*
 * Loads a reward video for the host's reward format. It builds the shared request, adds the mute
 * status and hands the load to BigoLoadHelper. The adapter test shows a status of 0 winning over a
 * mute extra of 1, and no mute at all when both are unset.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.bigo.ad;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardAdConfiguration;

import sg.bigo.ads.api.AdRequest;
import sg.bigo.ads.api.RewardVideoAd;

public class BigoRewardAd extends PAGMRewardAd {

    private final PAGMRewardAdConfiguration configuration;
    private final PAGMAdLoadCallback<PAGMRewardAd> callback;

    public BigoRewardAd(PAGMRewardAdConfiguration configuration, PAGMAdLoadCallback<PAGMRewardAd> callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    public void loadAd() {
        AdRequest.Builder request = BigoLoadHelper.request(configuration, callback);
        // Null means the empty slot id has already been reported to the callback.
        if (request == null) {
            return;
        }
        // The mute status is -1 when unset, and then withMute is skipped and the SDK logs "mute
        // null".
        BigoLoadHelper.load(BigoLoadHelper.withMute(request, configuration), RewardVideoAd::new, callback, this);
    }
}
