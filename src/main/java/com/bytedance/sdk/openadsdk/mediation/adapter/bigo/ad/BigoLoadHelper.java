package com.bytedance.sdk.openadsdk.mediation.adapter.bigo.ad;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMErrorModel;
import com.bytedance.sdk.openadsdk.mediation.adapter.bigo.BigoAdapterUtils;

import java.util.function.Supplier;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoader;
import sg.bigo.ads.api.AdRequest;

/**
 * What the seven ad classes share. They extend different mediation ad types, so it is a helper and
 * not their base class.
 */
final class BigoLoadHelper {

    private BigoLoadHelper() {
    }

    /**
     * A request with the slot id and the mediation info, or null once an empty slot id has been
     * reported to the callback.
     */
    static AdRequest.Builder request(PAGMAdConfiguration configuration, PAGMAdLoadCallback<?> callback) {
        String slotId = configuration.getServerParameters().getString(BigoAdapterUtils.KEY_AD_SLOT_ID);
        if (TextUtils.isEmpty(slotId)) {
            callback.onFailure(BigoAdapterUtils.getAdapterError(BigoAdapterUtils.ERROR_INVALID_AD_SLOT_ID));
            return null;
        }
        return new AdRequest.Builder()
                .withSlotId(slotId)
                .withMediationInfo(BigoAdapterUtils.createPangleMediationInfo());
    }

    /**
     * Adds the mute status unless it is -1 (not set).
     */
    static AdRequest.Builder withMute(AdRequest.Builder request, PAGMAdConfiguration configuration) {
        int muteStatus = BigoAdapterUtils.getMuteAudioStatus(configuration);
        return muteStatus == -1 ? request : request.withMute(muteStatus == 1);
    }

    /**
     * Loads an ad of the given Bigo kind and hands ad, the adapter's own, to the callback.
     */
    static <K, T> void load(AdRequest.Builder request, Supplier<K> kind, PAGMAdLoadCallback<T> callback, T ad) {
        new AdLoader<>(kind, new AdLoader.Listener<K>() {
            @Override
            public void onAdLoaded(K bigoAd) {
                callback.onSuccess(ad);
            }

            @Override
            public void onError(AdError error) {
                callback.onFailure(new PAGMErrorModel(error.getCode(), error.getMessage()));
            }
        }).loadAd(request.build());
    }
}
