/*
 * Keeps the one interstitial the app shows next. refreshCachedAd starts a load for the configured
 * placement. A loaded ad replaces cachedItem, stamps AdRuntime's load time and cache key, and gets
 * its revenue callbacks bound; an error is only logged and the previous item stays. The two eCPM
 * atomics are shared state that the tests reset to zero before each run.
 */
package app.campaign

import ads.interstitial.InterstitialCallbackBinder
import android.util.Log
import app.ads.InterstitialCacheItem
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicReference

object InterstitialPreloader {
    val highestEcpm = AtomicReference(BigDecimal.ZERO)
    val lowestEcpm = AtomicReference(BigDecimal.ZERO)

    /** Setting: the app's interstitial placement. */
    @Volatile
    var placementId = "interstitial_main"

    @Volatile
    var cachedItem: InterstitialCacheItem? = null
        /**
         * Only the load callback below replaces the item, so outside code can read it but not swap
         * it.
         */
        private set

    /** Loads an interstitial and, when it loads, caches it with the revenue callback bound. */
    fun refreshCachedAd() {
        // The placement is read once, so a change to placementId during the load cannot split the
        // item's placement from the cache key.
        val placement = placementId
        PAGInterstitialAd.loadAd(placement, object : PAGInterstitialAd.LoadCallback {
            override fun onAdLoaded(ad: PAGInterstitialAd) {
                val item = InterstitialCacheItem(ad, placement)
                // cachedItem is published before the binding, so a reader polling for a new item,
                // as the tests do, can see it before bindCallback has run.
                cachedItem = item
                AdRuntime.loadTime = System.currentTimeMillis()
                AdRuntime.cacheKey = placement
                InterstitialCallbackBinder.bindCallback(item)
            }

            override fun onError(error: PAGErrorModel) {
                Log.w("InterstitialPreloader", "load failed: $error")
            }
        })
    }
}
