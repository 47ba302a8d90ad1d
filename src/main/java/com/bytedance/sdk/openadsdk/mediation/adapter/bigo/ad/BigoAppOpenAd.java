/*
 * Loads a splash ad for the host's app-open format. loadAd builds the shared request, adds the app
 * name and, if given, the logo, then hands the load to BigoLoadHelper, which reports this object
 * to the callback on success. The adapter test shows extras with name "Demo" and logo 7 reaching
 * the SDK as "app name Demo, app logo 7".
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.bigo.ad;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.appopenad.PAGMAppOpenAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.appopenad.PAGMAppOpenAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.bigo.BigoAdapterUtils;

import sg.bigo.ads.api.AdRequest;
import sg.bigo.ads.api.SplashAd;

public class BigoAppOpenAd extends PAGMAppOpenAd {

    private final PAGMAppOpenAdConfiguration configuration;
    private final PAGMAdLoadCallback<PAGMAppOpenAd> callback;

    public BigoAppOpenAd(PAGMAppOpenAdConfiguration configuration, PAGMAdLoadCallback<PAGMAppOpenAd> callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    public void loadAd() {
        AdRequest.Builder request = BigoLoadHelper.request(configuration, callback);
        // Null means the helper has already reported the empty slot id to the callback, so nothing
        // else may be sent.
        if (request == null) {
            return;
        }
        // The app name and logo from the extras win; the name falls back to the app's label.
        Bundle extras = configuration.getMediationExtras();
        String appName = BigoAdapterUtils.getAppName(extras);
        // Without a name in the extras, the app's label from the context is used, so the request
        // gets a name in either case.
        request.withAppName(appName != null ? appName : BigoAdapterUtils.getAppName(configuration.getContext()));
        Integer appLogo = BigoAdapterUtils.getAppLogoId(extras);
        // The logo is optional: with no logo id in the extras the request carries none.
        if (appLogo != null) {
            request.withAppLogo(appLogo);
        }
        BigoLoadHelper.load(request, SplashAd::new, callback, this);
    }
}
