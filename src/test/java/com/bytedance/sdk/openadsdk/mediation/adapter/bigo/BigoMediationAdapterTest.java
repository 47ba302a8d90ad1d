/*
 * Tests the Bigo mediation adapter against the Bigo SDK under Robolectric, reading what the SDK
 * was asked to do from its log tag. Before each test, reflection resets the adapter's static init
 * guard and the SDK's static config, and the consent preferences and logs are cleared, so each
 * test starts like a new process. Loads go through one helper that initializes on demand and
 * routes by format. The assertions check the ad class each sub_ad_type picks, the request the SDK
 * logged, and the error code and message for each failing input.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.bigo;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.adapter.*;
import com.bytedance.sdk.openadsdk.mediation.adapter.appopenad.PAGMAppOpenAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.*;
import com.bytedance.sdk.openadsdk.mediation.adapter.bigo.ad.*;
import com.bytedance.sdk.openadsdk.mediation.adapter.feed.*;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.PAGMInterstitialAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.rtb.*;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sg.bigo.ads.BigoAdSdk;

@RunWith(RobolectricTestRunner.class)
public class BigoMediationAdapterTest {

    /** Plays the host's callbacks and keeps the answer: ad, token or "initialized", or the error. */
    static class Recorder<T> implements PAGMAdLoadCallback<T>, PAGMInitializationCompleteCallback, PAGMRtbCallback {
        /**
         * The last answer wins: a later callback overwrites value or error, and each test reads
         * the one it expects while the other stays null.
         */
        Object value;
        PAGMErrorModel error;

        public void onSuccess(T ad) { value = ad; }
        public void onSuccess(String token) { value = token; }
        public void onInitializationSucceeded() { value = "initialized"; }
        public void onFailure(PAGMErrorModel error) { this.error = error; }
        public void onInitializationFailed(PAGMErrorModel error) { this.error = error; }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final BigoMediationAdapter adapter = new BigoMediationAdapter();

    /** A new process, as far as the adapter's init guard and the Bigo SDK know. */
    @Before
    public void freshProcess() throws Exception {
        // The adapter keeps its init guard in a static AtomicBoolean; without clearing it, a test
        // run after a successful init would skip initialization.
        Field guard = BigoMediationAdapter.class.getDeclaredField("initialized");
        guard.setAccessible(true);
        ((AtomicBoolean) guard.get(null)).set(false);
        // The SDK's static config is cleared as well, so the SDK side forgets an earlier init too.
        Field config = BigoAdSdk.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(null, null);
        // commit, not apply, so the cleared consent is written before the test reads it.
        consent().edit().clear().commit();
        // Clears earlier logs so bigoLoad sees only this test's SDK calls.
        ShadowLog.clear();
    }

    private SharedPreferences consent() {
        return context.getSharedPreferences("bigo_consent", Context.MODE_PRIVATE);
    }

    private static Bundle params(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    private Recorder<Object> initialize(BigoMediationAdapter adapter, String appId, Context context, int doNotSell, int gdpr) {
        Recorder<Object> result = new Recorder<>();
        adapter.initialize(new PAGMInitConfiguration(context, params(BigoAdapterUtils.KEY_APP_ID, appId), doNotSell, gdpr), result);
        return result;
    }

    private Recorder<Object> biddingToken(BigoMediationAdapter adapter) {
        Recorder<Object> result = new Recorder<>();
        adapter.getBiddingToken(new PAGMRtbConfiguration(), result);
        return result;
    }

    private static Bundle slot(String slotId, int subAdType) {
        Bundle server = params(BigoAdapterUtils.KEY_AD_SLOT_ID, slotId);
        server.putInt("sub_ad_type", subAdType);
        return server;
    }

    /** What the Bigo SDK was last asked to load. */
    private static String bigoLoad() {
        // When nothing has been logged yet, it returns an empty message instead of throwing, so
        // checks such as the one in anEmptySlotIdFailsBeforeTheBannerSize still run.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(BigoAdSdk.TAG);
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    private Recorder<Object> load(String kind, Bundle server, Bundle extras, int mute, PAGMBannerSize size) {
        // Loads need an initialized SDK; without this, each load would fail with 1000, as
        // aBigoErrorReachesTheHost shows.
        if (!BigoAdSdk.isInitialized()) {
            initialize(adapter, "app-1", context, -1, -1);
        }
        // Raw type, so one recorder fits whatever ad type each load method's callback declares.
        @SuppressWarnings({"rawtypes", "unchecked"})
        Recorder result = new Recorder<>();
        switch (kind) {
            case "reward": adapter.loadRewardAd(new PAGMRewardAdConfiguration(context, server, extras, mute), result); break;
            case "interstitial": adapter.loadInterstitialAd(new PAGMInterstitialAdConfiguration(context, server, extras, mute), result); break;
            case "banner": adapter.loadBannerAd(new PAGMBannerAdConfiguration(context, server, extras, mute, size), result); break;
            case "appOpen": adapter.loadAppOpenAd(new PAGMAppOpenAdConfiguration(context, server, extras, mute), result); break;
            default: adapter.loadNativeAd(new PAGMNativeAdConfiguration(context, server, extras, mute), result);
        }
        return result;
    }

    private void assertLoads(Class<?> adClass, String bigoRequest, String kind, Bundle server, Bundle extras, int mute, PAGMBannerSize size) {
        // The class of value names the adapter class the routing chose; a failed load leaves value
        // null, and this line then throws.
        assertEquals(adClass, load(kind, server, extras, mute, size).value.getClass());
        // The message is the SDK's last log, so this checks the request the load actually built.
        assertTrue(bigoLoad(), bigoLoad().startsWith(bigoRequest));
    }

    static void assertError(int code, String message, PAGMErrorModel error) {
        assertEquals(code, error.getCode());
        assertEquals(message, error.getMessage());
    }

    @Test
    public void versions() {
        assertEquals("5.3.0.3", adapter.getAdapterVersion());
        assertEquals(BigoAdSdk.getSDKVersion(), adapter.getSDKVersionInfo());
    }

    @Test
    public void initializeStartsBigoWithTheAppIdAndConsent() {
        // Do-not-sell 1 and GDPR 1 are stored as CCPA false and GDPR true; each assertion's
        // default is the opposite value, so a missing key fails it.
        assertEquals("initialized", initialize(adapter, "app-1", context, 1, 1).value);
        assertEquals("initialize app id app-1, debug false", bigoLoad());
        assertTrue(consent().getBoolean("GDPR", false));
        assertFalse(consent().getBoolean("CCPA", true));
    }

    @Test
    public void initializeRetriesAfterAFailureAndAnswersLaterCalls() {
        // A failed init with an empty app id leaves the guard unset, so the next call initializes
        // for real.
        assertError(101, "invalid app id", initialize(adapter, "", context, -1, -1).error);
        assertEquals("initialized", initialize(adapter, "app-1", context, 0, -1).value);
        assertEquals("token-app-1", biddingToken(adapter).value);
        // A new adapter instance still answers initialized, but the SDK log still shows app-1: the
        // guard is shared, so the SDK is not started again.
        assertEquals("initialized", initialize(new BigoMediationAdapter(), "app-2", context, -1, -1).value);
        assertEquals("initialize app id app-1, debug false", bigoLoad());
    }

    @Test
    public void consentAndContextRules() {
        // A null context fails with 102 even with a valid app id.
        assertError(102, "context might be null", initialize(adapter, "app-1", null, -1, -1).error);
        // Do-not-sell 0 is stored as CCPA true, while GDPR -1 writes no GDPR key at all.
        BigoAdapterUtils.updatePrivacyStatus(context, 0, -1);
        assertTrue(consent().getBoolean("CCPA", false));
        assertFalse(consent().contains("GDPR"));
    }

    @Test
    public void biddingTokenComesFromBigo() {
        initialize(adapter, "app-1", context, -1, -1);
        assertEquals("token-app-1", biddingToken(adapter).value);
    }

    @Test
    public void biddingTokenOrder() throws Exception {
        // Before any init, the token request fails with 107; after a failed init, with 106.
        assertError(107, "return invalid bidding token", biddingToken(adapter).error);
        initialize(adapter, "", context, -1, -1);
        assertError(106, "sdk initialization failed", biddingToken(adapter).error);
        // A cached token is answered without asking the SDK, which has none after the reset.
        freshProcess();
        BigoMediationAdapter other = new BigoMediationAdapter();
        initialize(other, "app-1", context, -1, -1);
        freshProcess();
        assertEquals("token-app-1", biddingToken(other).value);
    }

    @Test
    public void adapterErrorWithoutACaseGetsTheGenericMessage() {
        // Code 100 has no message of its own, so per the assertion the message is exactly the
        // generic text.
        assertError(100, "Bigo Adapter error Code: ", BigoAdapterUtils.getAdapterError(100));
    }

    @Test
    public void rewardAdLoads() {
        assertLoads(BigoRewardAd.class, "load RewardVideoAd: slot r-1", "reward", slot("r-1", 0), null, -1, null);
        // The mediation info added to every request carries the adapter version, the same string
        // versions() checks.
        assertTrue(bigoLoad().contains("\"adapterVersion\":\"5.3.0.3\""));
    }

    @Test
    public void interstitialAdLoadsPlainOrVideo() {
        assertLoads(BigoInterstitialAd.class, "load InterstitialAd: slot i-1", "interstitial", slot("i-1", 16), null, -1, null);
        // sub_ad_type 17 turns an interstitial into a reward video load, with
        // BigoInterstitialRewardAd reported to the host.
        assertLoads(BigoInterstitialRewardAd.class, "load RewardVideoAd: slot i-2", "interstitial", slot("i-2", 17), null, -1, null);
    }

    @Test
    public void bannerAdLoadsPlainOrNative() {
        assertLoads(BigoBannerAd.class, "load BannerAd: slot b-1, size 320x50", "banner", slot("b-1", 3), null, -1, new PAGMBannerSize(320, 50));
        // sub_ad_type 4 loads a native ad for the banner, and the request is built without a size.
        assertLoads(BigoNativeBannerAd.class, "load NativeAd: slot b-2", "banner", slot("b-2", 4), null, -1, new PAGMBannerSize(320, 50));
    }

    @Test
    public void nativeAdLoads() {
        assertLoads(BigoNativeAd.class, "load NativeAd: slot n-1", "native", slot("n-1", 0), null, -1, null);
    }

    @Test
    public void appOpenAdLoadsWithTheAppNameAndLogo() {
        Bundle extras = params("bigo_app_name", "Demo");
        extras.putInt("bigo_app_logo", 7);
        assertLoads(BigoAppOpenAd.class, "load SplashAd: slot o-1", "appOpen", slot("o-1", 0), extras, -1, null);
        // The name and logo from the extras reach the request instead of the app's label.
        assertTrue(bigoLoad().contains("app name Demo, app logo 7"));
    }

    @Test
    public void subAdTypeRoutingFallsBackToThePlainKind() {
        Bundle server = params(BigoAdapterUtils.KEY_AD_SLOT_ID, "s-1");
        // With no sub_ad_type at all, the plain interstitial loads.
        assertLoads(BigoInterstitialAd.class, "load InterstitialAd", "interstitial", server, null, -1, null);
        // 17 picks the video path only for interstitials; on a banner it falls back to the plain
        // banner.
        assertLoads(BigoBannerAd.class, "load BannerAd", "banner", slot("s-1", 17), null, -1, new PAGMBannerSize(320, 50));
    }

    @Test
    public void anEmptySlotIdFailsBeforeTheBannerSize() {
        // 728x90 would fail the size check, but the empty slot id is reported first, as 103.
        assertError(103, "invalid ad slot id", load("banner", slot("", 3), null, -1, new PAGMBannerSize(728, 90)).error);
        // An empty Bundle has no slot id at all and fails the same way.
        assertError(103, "invalid ad slot id", load("reward", new Bundle(), null, -1, null).error);
        // No load reached the SDK; the last log comes from the on-demand init.
        assertFalse(bigoLoad().startsWith("load"));
    }

    @Test
    public void bannerSizeMappingModes() {
        // Without match_pattern, 728x90 has no supported match and fails with 104.
        assertError(104, "invalid banner size", load("banner", slot("b-1", 3), null, -1, new PAGMBannerSize(728, 90)).error);
        Bundle sizePriority = slot("b-1", 3);
        sizePriority.putString("match_pattern", "1");
        sizePriority.putString("self_adaption", "1");
        // With match_pattern 1 and self_adaption 1, a 320x60 request loads as 320x50.
        assertLoads(BigoBannerAd.class, "load BannerAd: slot b-1, size 320x50", "banner", sizePriority, null, -1, new PAGMBannerSize(320, 60));

        PAGMBannerSize request = new PAGMBannerSize(320, 60);
        // An adaptive collection with no sizes returns the request itself, marked ADAPTIVE.
        PAGMBannerUtils.PAGMBannerCollection adaptive = new PAGMBannerUtils.PAGMBannerCollection(Collections.emptyList(), true);
        PAGMBannerSize mapped = PAGMBannerUtils.mappingSize(sizePriority, request, adaptive);
        assertEquals(PAGMBannerSize.MappingModel.ADAPTIVE, mapped.getMappingModel());
        assertEquals(request, mapped);
        PAGMBannerUtils.PAGMBannerCollection sizes = adapter.supportBannerSizeCollection(context);
        // 100x40 has no match under size priority, so mappingSize returns null, which BigoBannerAd
        // turns into 104.
        assertNull(PAGMBannerUtils.mappingSize(sizePriority, new PAGMBannerSize(100, 40), sizes));

        // match_pattern 2 passes 728x90 through unchanged as DEFAULT_PENETRATE, though the same
        // size fails without a pattern.
        mapped = PAGMBannerUtils.mappingSize(params("match_pattern", "2"), new PAGMBannerSize(728, 90), sizes);
        assertEquals(PAGMBannerSize.MappingModel.DEFAULT_PENETRATE, mapped.getMappingModel());
        assertEquals(new PAGMBannerSize(728, 90), mapped);

        Bundle bad = params("match_pattern", "9");
        // An unknown pattern maps 320x60 to nothing, but keeps 300x250 as a PRECISE match.
        assertNull(PAGMBannerUtils.mappingSize(bad, request, sizes));
        assertEquals(PAGMBannerSize.MappingModel.PRECISE, PAGMBannerUtils.mappingSize(bad, new PAGMBannerSize(300, 250), sizes).getMappingModel());
    }

    @Test
    public void muteStatusWinsOverTheExtra() {
        Bundle extras = new Bundle();
        extras.putInt("bigo_mute_audio", 1);
        // Status 0 wins over the extra's 1, giving withMute(false).
        load("reward", slot("r-1", 0), extras, 0, null);
        assertTrue(bigoLoad(), bigoLoad().contains("mute false"));
        // Status -1 defers to the extra's 1, on the video interstitial path as well.
        load("interstitial", slot("r-1", 17), extras, -1, null);
        assertTrue(bigoLoad(), bigoLoad().contains("mute true"));
        // With no status and no extra, withMute is not called and the SDK logs mute null.
        load("reward", slot("r-1", 0), null, -1, null);
        assertTrue(bigoLoad(), bigoLoad().contains("mute null"));
    }

    @Test
    public void aBigoErrorReachesTheHost() {
        Recorder<PAGMNativeAd> result = new Recorder<>();
        // No initialize here, so the SDK's error 1000 reaches the host with its code and message
        // unchanged, through the load helper's onError.
        adapter.loadNativeAd(new PAGMNativeAdConfiguration(context, slot("n-1", 0), null, -1), result);
        assertError(1000, "sdk not initialized", result.error);
    }
}
