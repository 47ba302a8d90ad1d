package app.ads

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd

/**
 * The cached interstitial, with the placement it was loaded for and when it loaded.
 */
class InterstitialCacheItem(
    val ad: PAGInterstitialAd?,
    val placementId: String,
    val loadTime: Long,
)
