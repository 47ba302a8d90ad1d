/*
 * Wires a Pangle interstitial ad's interaction callback so that showing it refreshes the preloaded
 * cache and reports its revenue, while dismissal or a failed show notify ActivityTracker and
 * detach the callback. On show, a coroutine on AdRuntime.scope logs the per-impression revenue
 * (cpm divided by 1000) to AppsFlyer. Then, inside two time windows measured from
 * AdRuntime.loadTime, it adds that revenue to running totals kept in MMKV and shared through
 * InterstitialPreloader's highestEcpm and lowestEcpm. A total above 0.01 is sent as one event, to
 * AppsFlyer for the first window and to Firebase for the second, and reset to zero before being
 * stored back. Finally the cache item is posted through AnalyticsHub, whether or not the earlier
 * reporting threw.
 */
package ads.interstitial

import android.os.Bundle
import app.ads.InterstitialCacheItem
import app.ads.StringDecoder
import app.bootstrap.AppBootstrap
import app.campaign.AdRuntime
import app.campaign.InterstitialPreloader
import app.lifecycle.ActivityTracker
import ad.revenue.AdRevenueReporter
import ad.revenue.AnalyticsHub
import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionCallback
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.tencent.mmkv.MMKV
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch

/**
 * Holds no fields of its own; all shared state lives in AdRuntime, InterstitialPreloader and MMKV.
 */
object InterstitialCallbackBinder {
    /**
     * Attaches an interaction callback to the cached Pangle interstitial ad that
     * reports revenue on show and refreshes the cache afterwards.
     */
    fun bindCallback(cacheItem: InterstitialCacheItem?) {
        // A missing item, or an item without a loaded ad, leaves nothing to bind, so the call
        // returns without effect.
        if (cacheItem == null) return
        val ad = cacheItem.ad ?: return

        ad.setAdInteractionCallback(object : PAGInterstitialAdInteractionCallback() {
            override fun onAdDismissed() {
                // The close is only forwarded when onAdShowed has set the showing flag, so a
                // dismissal with no recorded show is not reported.
                if (AdRuntime.showing.get()) {
                    ActivityTracker.tracker.onAdClosed()
                }
                // Detaching after dismissal stops this listener from handling further events from
                // the same ad object.
                ad.setAdInteractionCallback(null)
            }

            override fun onAdShowFailed(error: PAGErrorModel?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // A failed show still reports a close and requests a new ad for the cache, so the
                // flow continues as if the ad had been dismissed.
                ActivityTracker.tracker.onAdClosed()
                AdRuntime.scope.launch { InterstitialPreloader.refreshCachedAd() }
                ad.setAdInteractionCallback(null)
            }

            override fun onAdShowed() {
                // The flag is set synchronously, before either coroutine starts, so a later
                // onAdDismissed sees it and reports the close.
                AdRuntime.showing.set(true)
                // Refilling runs in its own coroutine, so the next ad is requested while this one
                // is on screen and does not wait for the reporting below.
                AdRuntime.scope.launch { InterstitialPreloader.refreshCachedAd() }

                AdRuntime.scope.launch {
                    try {
                        val appsFlyer = AppsFlyerLib.getInstance()
                        // Revenue per impression is cpm / 1000. For example, a cpm of 2.5 gives
                        // 0.0025, passed to AppsFlyer as a Double with custom mediation.
                        val eventData = AFAdRevenueData(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            MediationNetwork.CUSTOM_MEDIATION,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            BigDecimal(ad.pagRevenueInfo?.showEcpm?.cpm)
                                .divide(BigDecimal("1000"))
                                .toDouble()
                        )
                        val additionalParams = mapOf(
                            Pair(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                            Pair(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                            Pair(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                            Pair(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""),
                        )
                        appsFlyer.logAdRevenue(eventData, additionalParams)
                        // This branch only applies while the elapsed time since AdRuntime.loadTime
                        // is within highestWindowHours. For example, 24 hours gives a limit of
                        // 86,400,000 ms.
                        if (System.currentTimeMillis() - AdRuntime.loadTime <=
                            AdRuntime.highestWindowHours * 60L * 60L * 1000L) {
                            // Here the division keeps 10 decimal places with HALF_UP rounding, so
                            // a cpm of 1 gives 0.0010000000.
                            val showRevenue = BigDecimal(ad.pagRevenueInfo?.showEcpm?.cpm)
                                .divide(BigDecimal("1000"), 10,
                                    RoundingMode.HALF_UP)
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val storedRevenue = MMKV.defaultMMKV()
                                .decodeDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0.0)
                            // Adds this impression to the stored total, which is 0.0 when nothing
                            // is stored yet. For example, a stored 0.004 plus 0.0025 gives 0.0065;
                            // that stays below 0.01 and is written back as the new total.
                            val accumulated = showRevenue.add(BigDecimal(storedRevenue))
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            InterstitialPreloader.highestEcpm.set(accumulated)
                            // Once the total passes 0.01 it is sent as one AppsFlyer event and
                            // reset to zero, so the encode below stores 0.0 and counting restarts.
                            if (InterstitialPreloader.highestEcpm.get().compareTo(BigDecimal(0.01)) > 0) {
                            appsFlyer.logEvent(
                                AppBootstrap.appContext,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                mapOf(
                                    Pair(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                                    Pair(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        InterstitialPreloader.highestEcpm.get().toDouble())
                                ),
                                null
                            )
                            InterstitialPreloader.highestEcpm.set(BigDecimal(0.0))
                            }
                            // This write runs on both paths: it stores the grown total when it is
                            // below the threshold, or zero after an event was sent.
                            MMKV.defaultMMKV().encode(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                InterstitialPreloader.highestEcpm.get().toDouble()
                            )
                        }
                        // The second total is kept only when AdRuntime.cacheKey contains the given
                        // string and the elapsed time is within lowestWindowHours. It is checked
                        // independently of the first branch, so one show can feed both totals.
                        if (AdRuntime.cacheKey.contains(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                            && System.currentTimeMillis() - AdRuntime.loadTime <=
                            AdRuntime.lowestWindowHours * 60L * 60L * 1000L) {
                            val showRevenue = BigDecimal(ad.pagRevenueInfo?.showEcpm?.cpm)
                                .divide(BigDecimal("1000"), 10, RoundingMode.HALF_UP)
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val storedRevenue = MMKV.defaultMMKV().decodeDouble(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0.0
                            )
                            // The accumulation is the same as above, but the result is held in
                            // lowestEcpm.
                            val accumulated = showRevenue.add(BigDecimal(storedRevenue))
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            InterstitialPreloader.lowestEcpm.set(accumulated)
                            // Above 0.01, the total goes to Firebase Analytics as a Bundle
                            // carrying the amount as a double plus three string parameters, and is
                            // then reset to zero.
                            if (InterstitialPreloader.lowestEcpm.get() >
                                BigDecimal(0.01)) {
                                val analytics = FirebaseAnalytics.getInstance(AppBootstrap.appContext)
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                analytics.logEvent(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    Bundle().apply {
                                        putDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                            InterstitialPreloader.lowestEcpm.get().toDouble())
                                        putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                        putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                        putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    }
                                )
                                InterstitialPreloader.lowestEcpm.set(BigDecimal(0.0))
                            }
                            // Persists either the grown total or zero, mirroring the first branch.
                            MMKV.defaultMMKV().encode(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                InterstitialPreloader.lowestEcpm.get().toDouble()
                            )
                        }
                    } catch (e: Exception) {
                        // reporting failures are ignored
                    }

                    // This runs after the try block, so the revenue JSON for the cache item is
                    // sent even if any AppsFlyer, MMKV or Firebase step above threw.
                    val requestBody = AdRevenueReporter.buildRevenueJson(cacheItem)
                    AnalyticsHub.sendRequestWithTimeout(requestBody)
                }
            }
        })
    }
}
