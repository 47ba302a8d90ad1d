/*
 * Checks what showing the preloaded interstitial of a started app does: a JSON revenue report
 * posted to a local server, AppsFlyer and Firebase events logged once revenue passes a threshold
 * within their windows, the MMKV total, the showing flag, and the replacement of the cached ad.
 * Each test starts from reset settings and a zero total, then shows the ad through a helper that
 * waits for both the report and the next cached ad.
 */
package ads.interstitial

import ad.revenue.AnalyticsHub
import analytics.AnalyticsServer
import android.app.Activity
import app.ads.InterstitialCacheItem
import app.ads.StringDecoder
import app.campaign.AdRuntime
import app.campaign.InterstitialPreloader
import com.appsflyer.AppsFlyerLib
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.tencent.mmkv.MMKV
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class InterstitialCallbackBinderTest {
    private val server = AnalyticsServer(0)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The key of the revenue total, taken from StringDecoder.
     */
    private val totalKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /** The app has started and preloaded its interstitial; the settings are back at their defaults. */
    @Before
    fun appStarted() {
        // Waits until the interstitial SDK has logged, the sign that the app's start-up preload
        // has run, before any setting is changed.
        await { logs(PAGInterstitialAd.TAG).isNotEmpty() }
        AnalyticsHub.endpoint = "http://127.0.0.1:${server.port}/revenue"
        // 12.5 gives a report with cpm 12.5 and revenue 0.0125.
        PAGInterstitialAd.showEcpm = "12.5"
        AdRuntime.highestWindowHours = 24
        AdRuntime.lowestWindowHours = 48
        InterstitialPreloader.highestEcpm.set(BigDecimal.ZERO)
        InterstitialPreloader.lowestEcpm.set(BigDecimal.ZERO)
        // Resets the total so each test starts from zero, whatever earlier tests in the same
        // process stored.
        MMKV.defaultMMKV().encode(totalKey, 0.0)
    }

    @After
    fun stopServer() = server.stop()

    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    /**
     * Counts only messages starting with "event", the sent events, and not other lines under the
     * same tag.
     */
    private fun events(tag: String) = logs(tag).count { it.startsWith("event") }

    private fun total() = MMKV.defaultMMKV().decodeDouble(totalKey, -1.0)

    /**
     * Polls every 10 ms and fails with "timed out" after five seconds instead of hanging.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Shows the cached ad on activity, then waits for its report and the next cached ad. */
    private fun show(on: Activity? = activity): InterstitialCacheItem {
        val item = InterstitialPreloader.cachedItem!!
        // The count is taken before the show, so a report from an earlier show is not mistaken for
        // this one's.
        val reports = server.bodies.size
        item.ad!!.show(on)
        // A replaced cachedItem shows that the refresh ran. A null activity makes a failed show
        // that posts no report, so in that case only the refresh is awaited.
        await { InterstitialPreloader.cachedItem !== item && (on == null || server.bodies.size > reports) }
        return item
    }

    @Test
    fun showReportsTheRevenueAndCachesANewAd() {
        show()
        // Both windows are open and 0.0125 already passes the 0.01 threshold, so one show sends
        // one event to each and resets the total to 0.
        assertTrue(logs(AppsFlyerLib.TAG)[0].endsWith("revenue 0.0125 {=}"))
        assertEquals(1, events(AppsFlyerLib.TAG))
        assertEquals(1, events(FirebaseAnalytics.TAG))
        assertEquals(0.0, total(), 0.0)
        assertTrue(server.bodies[0], server.bodies[0].contains("\"placement\":\"interstitial_main\",\"cpm\":12.5,\"revenue\":0.0125"))
    }

    @Test
    fun dismissEndsTheShowingStateAndUnbinds() {
        val shown = show()
        // Dismissing the shown ad cleared the showing flag through the tracker.
        assertFalse(AdRuntime.showing.get())
        // The flag is forced back on and the old ad is shown again; the flag stays on, so the
        // shown ad's callbacks no longer reach the tracker.
        AdRuntime.showing.set(true)
        shown.ad!!.show(activity)
        assertTrue(AdRuntime.showing.get())
    }

    @Test
    fun failedShowTellsTheTrackerAndCachesANewAd() {
        AdRuntime.showing.set(true)
        show(null)
        // A failed show clears the flag as well, but posts no revenue report.
        assertFalse(AdRuntime.showing.get())
        assertTrue(server.bodies.isEmpty())
    }

    @Test
    fun closedWindowsLeaveTheTotalAlone() {
        // Window hours of -1 close both windows, so no event is sent and the stored 0.004 is left
        // as it is.
        AdRuntime.highestWindowHours = -1
        AdRuntime.lowestWindowHours = -1
        MMKV.defaultMMKV().encode(totalKey, 0.004)
        show()
        assertEquals(0, events(AppsFlyerLib.TAG) + events(FirebaseAnalytics.TAG))
        assertEquals(0.004, total(), 0.0)
    }

    /** Each show adds 0.006 to the total in MMKV; the second passes 0.01, sends the event and resets. */
    private fun twoShowsPassTheThreshold(eventTag: String) {
        // A cpm of 6 gives 0.006 per show: one show stays under 0.01, while two make 0.012, pass
        // it and reset the total.
        PAGInterstitialAd.showEcpm = "6"
        show()
        assertEquals(0, events(eventTag))
        assertEquals(0.006, total(), 1e-12)
        show()
        assertEquals(1, events(eventTag))
        assertEquals(0.0, total(), 0.0)
    }

    @Test
    fun firstWindowSendsTheAppsFlyerEventPastTheThreshold() {
        // Only the window set by highestWindowHours stays open, and its event goes to AppsFlyer.
        AdRuntime.lowestWindowHours = -1
        twoShowsPassTheThreshold(AppsFlyerLib.TAG)
    }

    @Test
    fun secondWindowSendsTheFirebaseEventPastTheThreshold() {
        // Only the window set by lowestWindowHours stays open, and its event goes to Firebase.
        AdRuntime.highestWindowHours = -1
        twoShowsPassTheThreshold(FirebaseAnalytics.TAG)
    }
}
