package app.ads

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd

/**
 * The cached interstitial, with the placement it was loaded for.
 */
class InterstitialCacheItem(
    val ad: PAGInterstitialAd?,
    val placementId: String,
)
