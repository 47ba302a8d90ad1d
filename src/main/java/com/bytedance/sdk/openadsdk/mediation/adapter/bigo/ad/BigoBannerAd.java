/*
 * Loads a banner for the host's banner format with sub_ad_type 3 or an unrecognised one. The slot
 * id is checked first, then the requested size is mapped onto a size the adapter supports; only a
 * mapped size goes into the request. The adapter test shows this order: an empty slot id with
 * 728x90 fails as 103, not 104.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.bigo.ad;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerSize;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerUtils;
import com.bytedance.sdk.openadsdk.mediation.adapter.bigo.BigoAdapterUtils;

import sg.bigo.ads.api.AdRequest;
import sg.bigo.ads.api.BannerAd;

public class BigoBannerAd extends PAGMBannerAd {

    private final PAGMBannerAdConfiguration configuration;
    private final PAGMAdLoadCallback<PAGMBannerAd> callback;

    public BigoBannerAd(PAGMBannerAdConfiguration configuration, PAGMAdLoadCallback<PAGMBannerAd> callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    public void loadAd() {
        AdRequest.Builder request = BigoLoadHelper.request(configuration, callback);
        if (request == null) {
            return;
        }
        // The server parameters' match_pattern decides the mapping rule; for example, with
        // match_pattern 1 and self_adaption 1, a 320x60 request maps to 320x50.
        PAGMBannerSize size = PAGMBannerUtils.mappingSize(configuration.getServerParameters(),
                configuration.getAdSize(), BigoAdapterUtils.getBannerSizeCollection());
        if (size == null) {
            // No supported size matches, so the host gets the invalid banner size error (104) and
            // no request is sent.
            callback.onFailure(BigoAdapterUtils.getAdapterError(BigoAdapterUtils.ERROR_INVALID_BANNER_SIZE));
            return;
        }
        // The mapped width and height, not the requested ones, reach the SDK, logged as "size
        // 320x50" in the test.
        BigoLoadHelper.load(request.withSize(size.getWidth(), size.getHeight()), BannerAd::new, callback, this);
    }
}
