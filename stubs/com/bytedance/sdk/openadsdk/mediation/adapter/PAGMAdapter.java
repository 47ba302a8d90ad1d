// Stand-in for the mediation SDK's adapter API.
package com.bytedance.sdk.openadsdk.mediation.adapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.adapter.appopenad.*;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.*;
import com.bytedance.sdk.openadsdk.mediation.adapter.feed.*;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.*;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.*;
import com.bytedance.sdk.openadsdk.mediation.adapter.rtb.*;

public abstract class PAGMAdapter {

    public abstract String getSDKVersionInfo();

    public abstract String getAdapterVersion();

    public abstract void initialize(PAGMInitConfiguration configuration, PAGMInitializationCompleteCallback completionHandler);

    public abstract void getBiddingToken(PAGMRtbConfiguration configuration, PAGMRtbCallback completionHandler);

    public abstract void loadRewardAd(PAGMRewardAdConfiguration configuration, PAGMAdLoadCallback<PAGMRewardAd> loadCallback);

    public abstract void loadInterstitialAd(PAGMInterstitialAdConfiguration configuration, PAGMAdLoadCallback<PAGMInterstitialAd> loadCallback);

    public abstract void loadBannerAd(PAGMBannerAdConfiguration configuration, PAGMAdLoadCallback<PAGMBannerAd> loadCallback);

    public abstract void loadNativeAd(PAGMNativeAdConfiguration configuration, PAGMAdLoadCallback<PAGMNativeAd> loadCallback);

    public abstract void loadAppOpenAd(PAGMAppOpenAdConfiguration configuration, PAGMAdLoadCallback<PAGMAppOpenAd> loadCallback);

    public abstract PAGMBannerUtils.PAGMBannerCollection supportBannerSizeCollection(Context context);
}
