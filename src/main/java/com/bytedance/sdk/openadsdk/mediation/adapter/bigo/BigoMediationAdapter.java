/*
 * Entry point the mediation host calls to start the ad SDK, fetch a bidding token and load each ad
 * format. initialize guards SDK start-up with a static flag shared by every instance, while the
 * init-failure flag and the cached bidder token belong to the instance, and getBiddingToken relies
 * on both. Each load method builds a fresh format-specific ad object from the configuration and
 * callback, then calls loadAd on it. For interstitial and banner requests, sub_ad_type chooses
 * between two classes.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.bigo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInitConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInitializationCompleteCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.appopenad.PAGMAppOpenAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.appopenad.PAGMAppOpenAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerUtils;
import com.bytedance.sdk.openadsdk.mediation.adapter.bigo.ad.BigoAppOpenAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.bigo.ad.BigoBannerAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.bigo.ad.BigoInterstitialAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.bigo.ad.BigoInterstitialRewardAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.bigo.ad.BigoNativeAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.bigo.ad.BigoNativeBannerAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.bigo.ad.BigoRewardAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.feed.PAGMNativeAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.feed.PAGMNativeAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.PAGMInterstitialAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.PAGMInterstitialAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.rtb.PAGMRtbCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.rtb.PAGMRtbConfiguration;

import java.util.concurrent.atomic.AtomicBoolean;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdConfig;

public class BigoMediationAdapter extends PAGMAdapter {

    /**
     * Static, so one process-wide start is shared by all adapter instances; it is set before the
     * checks run, so concurrent calls cannot both start the SDK.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean();

    /**
     * Filled when the SDK reports it is initialized, or lazily by getBiddingToken; an empty value
     * means it is fetched again.
     */
    private String mBidderToken;

    /**
     * Set by the app id and context checks in initialize, cleared when init succeeds.
     */
    private volatile boolean isInitFail = false;

    @Override
    public String getSDKVersionInfo() {
        return BigoAdSdk.getSDKVersion();
    }

    @Override
    public String getAdapterVersion() {
        return BuildConfig.ADAPTER_VERSION;
    }

    /**
     * Starts the SDK once per process. A failed check releases the guard, so a later call retries.
     * A later call after the SDK is up is answered as succeeded.
     */
    @Override
    public void initialize(PAGMInitConfiguration configuration, PAGMInitializationCompleteCallback completionHandler) {
        // compareAndSet lets only the caller that flips the flag proceed. A second caller arriving
        // while that start is still pending, before the SDK reports ready, receives no callback at
        // all.
        if (initialized.compareAndSet(false, true)) {
            Bundle serverParameters = configuration.getServerParameters();
            String appId = serverParameters.getString(BigoAdapterUtils.KEY_APP_ID);
            Context context = configuration.getContext();
            if (TextUtils.isEmpty(appId)) {
                isInitFail = true;
                initialized.set(false);
                completionHandler.onInitializationFailed(BigoAdapterUtils.getAdapterError(BigoAdapterUtils.ERROR_INVALID_APP_ID));
                return;
            }
            if (context == null) {
                isInitFail = true;
                initialized.set(false);
                completionHandler.onInitializationFailed(BigoAdapterUtils.getAdapterError(BigoAdapterUtils.ERROR_INVALID_CONTEXT));
                return;
            }

            //update Privacy Status for bigo.
            BigoAdapterUtils.updatePrivacyStatus(context, configuration.getDoNotSell(), configuration.getGdprConsent());

            // Consent is applied before this config is built and the SDK started, so it is in
            // place when start-up begins; debug mode follows BuildConfig.DEBUG.
            AdConfig mAdConfig = new AdConfig.Builder()
                    .setAppId(appId)
                    .setDebug(BuildConfig.DEBUG)
                    .build();

            //Initialize SDK
            BigoAdSdk.initialize(context, mAdConfig, new BigoAdSdk.InitListener() {
                @Override
                public void onInitialized() {
                    // The bidder token is cached before success is reported, so a getBiddingToken
                    // call made from inside the success callback finds it ready.
                    mBidderToken = BigoAdSdk.getBidderToken();
                    isInitFail = false;
                    completionHandler.onInitializationSucceeded();
                }
            });
        } else if (BigoAdSdk.isInitialized()) {
            completionHandler.onInitializationSucceeded();
        }
    }

    @Override
    public void getBiddingToken(PAGMRtbConfiguration configuration, PAGMRtbCallback completionHandler) {
        // The failure flag is per instance and starts false, so an instance whose initialize was
        // never called goes straight to fetching the token.
        if (isInitFail) {
            completionHandler.onFailure(BigoAdapterUtils.getAdapterError(BigoAdapterUtils.ERROR_SDK_INIT_FAIL));
            return;
        }
        // A cached non-empty token is answered without asking the SDK; otherwise the token is
        // fetched and stored, and an empty one is reported as error 107.
        if (!TextUtils.isEmpty(mBidderToken)) {
            completionHandler.onSuccess(mBidderToken);
            return;
        }
        mBidderToken = BigoAdSdk.getBidderToken();
        if (TextUtils.isEmpty(mBidderToken)) {
            completionHandler.onFailure(BigoAdapterUtils.getAdapterError(BigoAdapterUtils.ERROR_RETURN_INVALID_BIDDING_TOKEN));
        } else {
            completionHandler.onSuccess(mBidderToken);
        }
    }

    @Override
    public void loadRewardAd(PAGMRewardAdConfiguration configuration, PAGMAdLoadCallback<PAGMRewardAd> loadCallback) {
        // Each request gets its own ad object, and the adapter keeps no reference to it after
        // loadAd.
        BigoRewardAd mBigoRewardAd = new BigoRewardAd(configuration, loadCallback);
        mBigoRewardAd.loadAd();
    }

    @Override
    public void loadInterstitialAd(PAGMInterstitialAdConfiguration configuration, PAGMAdLoadCallback<PAGMInterstitialAd> loadCallback) {
        Bundle serverParameters = configuration.getServerParameters();
        // 16: interstitial, 17: interstitial video
        int subAdType = serverParameters.getInt("sub_ad_type", 16);
        // Only 17 selects the rewarded interstitial class; a missing key defaults to 16, and every
        // other value also gets the plain interstitial.
        if (subAdType == 17) {
            BigoInterstitialRewardAd mBigoInterstitialRewardAd = new BigoInterstitialRewardAd(configuration, loadCallback);
            mBigoInterstitialRewardAd.loadAd();
        } else {
            BigoInterstitialAd mBigoInterstitialAd = new BigoInterstitialAd(configuration, loadCallback);
            mBigoInterstitialAd.loadAd();
        }
    }

    @Override
    public void loadBannerAd(PAGMBannerAdConfiguration configuration, PAGMAdLoadCallback<PAGMBannerAd> loadCallback) {
        Bundle serverParameters = configuration.getServerParameters();
        // 3: banner, 4: native banner
        int subAdType = serverParameters.getInt("sub_ad_type", 3);
        // Only 4 selects the native banner; a missing key defaults to 3, and every other value
        // loads the standard banner.
        if (subAdType == 4) {
            BigoNativeBannerAd mBigoNativeBannerAd = new BigoNativeBannerAd(configuration, loadCallback);
            mBigoNativeBannerAd.loadAd();
        } else {
            BigoBannerAd mBigoBannerAd = new BigoBannerAd(configuration, loadCallback);
            mBigoBannerAd.loadAd();
        }
    }

    @Override
    public void loadNativeAd(PAGMNativeAdConfiguration configuration, PAGMAdLoadCallback<PAGMNativeAd> loadCallback) {
        BigoNativeAd mBigoNativeAd = new BigoNativeAd(configuration, loadCallback);
        mBigoNativeAd.loadAd();
    }

    @Override
    public void loadAppOpenAd(PAGMAppOpenAdConfiguration configuration, PAGMAdLoadCallback<PAGMAppOpenAd> loadCallback) {
        BigoAppOpenAd mBigoAppOpenAd = new BigoAppOpenAd(configuration, loadCallback);
        mBigoAppOpenAd.loadAd();
    }

    @Override
    public PAGMBannerUtils.PAGMBannerCollection supportBannerSizeCollection(Context context) {
        return BigoAdapterUtils.getBannerSizeCollection();
    }

}
