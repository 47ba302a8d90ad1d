/*
 * Loads a native ad for the host's native format. It builds the shared request and hands the load
 * to BigoLoadHelper, which gives this object to the callback on success or turns an SDK error into
 * a host error with the same code and message, such as 1000 when the SDK is not initialized.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.bigo.ad;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.feed.PAGMNativeAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.feed.PAGMNativeAdConfiguration;

import sg.bigo.ads.api.AdRequest;
import sg.bigo.ads.api.NativeAd;

public class BigoNativeAd extends PAGMNativeAd {

    private final PAGMNativeAdConfiguration configuration;
    private final PAGMAdLoadCallback<PAGMNativeAd> callback;

    public BigoNativeAd(PAGMNativeAdConfiguration configuration, PAGMAdLoadCallback<PAGMNativeAd> callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    public void loadAd() {
        AdRequest.Builder request = BigoLoadHelper.request(configuration, callback);
        // Null means the empty slot id has already been reported to the callback.
        if (request == null) {
            return;
        }
        BigoLoadHelper.load(request, NativeAd::new, callback, this);
    }
}
