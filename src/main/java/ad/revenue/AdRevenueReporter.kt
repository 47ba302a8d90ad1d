/*
 * Builds the JSON revenue report for one shown interstitial. The cpm string is parsed as a
 * BigDecimal, with "0" when the ad, its revenue info or its show eCPM is null. Revenue is cpm /
 * 1000, and this division is exact because dividing by 1000 always terminates: "12.5" gives
 * 0.0125. A cpm string that is not a number makes BigDecimal throw.
 */
package ad.revenue

import app.ads.InterstitialCacheItem
import java.math.BigDecimal
import org.json.JSONObject

object AdRevenueReporter {
    /** The shown ad's revenue: placement, cpm, revenue (cpm / 1000) and time. */
    fun buildRevenueJson(item: InterstitialCacheItem): String {
        val cpm = BigDecimal(item.ad?.pagRevenueInfo?.showEcpm?.cpm ?: "0")
        return JSONObject()
            .put("placement", item.placementId)
            .put("cpm", cpm.toDouble())
            .put("revenue", cpm.divide(BigDecimal("1000")).toDouble())
            .put("time", System.currentTimeMillis())
            .toString()
    }
}
