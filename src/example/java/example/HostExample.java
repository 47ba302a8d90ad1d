/*
 * Runs the adapter and the app side by side in one Robolectric test and prints each outcome
 * instead of asserting it. The first half plays the mediation host: it initializes the adapter,
 * asks for a bidding token, maps a banner size and loads every format, with one Host callback per
 * job. The second half plays the app's user: it points revenue reports at a local server, waits
 * for the interstitial that app start preloads, shows it, then waits for the posted report and
 * reads the total kept in MMKV.
 */
package example;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import ad.revenue.AnalyticsHub;
import analytics.AnalyticsServer;
import app.ads.InterstitialCacheItem;
import app.ads.StringDecoder;
import app.campaign.InterstitialPreloader;

import com.bytedance.sdk.openadsdk.mediation.adapter.*;
import com.bytedance.sdk.openadsdk.mediation.adapter.appopenad.PAGMAppOpenAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.*;
import com.bytedance.sdk.openadsdk.mediation.adapter.bigo.BigoAdapterUtils;
import com.bytedance.sdk.openadsdk.mediation.adapter.bigo.BigoMediationAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.feed.PAGMNativeAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.PAGMInterstitialAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.rtb.*;
import com.bytedance.sdk.openadsdk.mediation.loader.AdLoader;
import com.bytedance.sdk.openadsdk.mediation.model.*;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The hosts' part: the mediation SDK that loads the Bigo adapter, the mediation layer, and Android
 * with a viewer who sees the app's interstitial. Run by the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Every line of output goes through here with the "== job: result" prefix, which keeps it
     * apart from the log lines that are also routed to stdout.
     */
    private static void print(String job, Object result) {
        System.out.println("== " + job + ": " + result);
    }

    /** The mediation SDK's side of each callback: prints what it got. */
    static class Host<T> implements PAGMAdLoadCallback<T>, PAGMInitializationCompleteCallback, PAGMRtbCallback {
        private final String job;

        Host(String job) { this.job = job; }

        public void onSuccess(T ad) { print(job, ad.getClass().getSimpleName()); }
        public void onSuccess(String token) { print(job, token); }
        public void onInitializationSucceeded() { print(job, "succeeded"); }
        public void onFailure(PAGMErrorModel error) { print(job, "error " + error.getCode() + " " + error.getMessage()); }
        /**
         * Routed through onFailure so an init error prints in the same "error code message" form
         * as a load error.
         */
        public void onInitializationFailed(PAGMErrorModel error) { onFailure(error); }
    }

    /**
     * The sub_ad_type int goes next to the one string so each load can choose its ad class; per
     * the adapter test, 16 and 17 pick the plain and the video interstitial, and 3 and 4 the plain
     * and the native banner.
     */
    private static Bundle params(String key, String value, int subAdType) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        bundle.putInt("sub_ad_type", subAdType);
        return bundle;
    }

    private static Bundle slot(String slotId, int subAdType) {
        return params(BigoAdapterUtils.KEY_AD_SLOT_ID, slotId, subAdType);
    }

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to stdout so the adapter's and the SDK's log lines appear
        // between the prints, in run order.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();

        BigoMediationAdapter adapter = new BigoMediationAdapter();
        print("versions", "adapter " + adapter.getAdapterVersion() + ", Bigo SDK " + adapter.getSDKVersionInfo());
        // The last two arguments are the do-not-sell and GDPR flags, which the adapter test shows
        // being written to the bigo_consent preferences. Initialize comes first because a bidding
        // token asked for before it fails with 107.
        adapter.initialize(new PAGMInitConfiguration(context, params(BigoAdapterUtils.KEY_APP_ID, "demo-app", 0), 0, 1), new Host<>("initialize"));
        adapter.getBiddingToken(new PAGMRtbConfiguration(), new Host<>("bidding token"));
        // match_pattern 1 is the mode the label calls size priority; mappingSize matches the
        // 320x60 request against the sizes the adapter supports, and the printed mapping model
        // says which rule chose the result.
        PAGMBannerSize mapped = PAGMBannerUtils.mappingSize(params("match_pattern", "1", 3), new PAGMBannerSize(320, 60),
                adapter.supportBannerSizeCollection(context));
        print("banner size 320x60, size priority", mapped.getWidth() + "x" + mapped.getHeight() + " " + mapped.getMappingModel());
        // Mute status 1 is not -1, so the reward request gets withMute(true), whatever the extras
        // say.
        adapter.loadRewardAd(new PAGMRewardAdConfiguration(context, slot("reward-1", 0), null, 1), new Host<>("reward"));
        // Same format, two sub_ad_types: 16 loads a plain interstitial and 17 a reward video
        // serving as one, which the two printed class names show.
        adapter.loadInterstitialAd(new PAGMInterstitialAdConfiguration(context, slot("inter-1", 16), null, -1), new Host<>("interstitial 16"));
        adapter.loadInterstitialAd(new PAGMInterstitialAdConfiguration(context, slot("inter-2", 17), null, -1), new Host<>("interstitial 17"));
        adapter.loadBannerAd(new PAGMBannerAdConfiguration(context, slot("banner-1", 3), null, -1, new PAGMBannerSize(320, 50)), new Host<>("banner 3"));
        adapter.loadBannerAd(new PAGMBannerAdConfiguration(context, slot("banner-2", 4), null, -1, new PAGMBannerSize(320, 50)), new Host<>("banner 4"));
        adapter.loadNativeAd(new PAGMNativeAdConfiguration(context, slot("native-1", 0), null, -1), new Host<>("native"));
        adapter.loadAppOpenAd(new PAGMAppOpenAdConfiguration(context, slot("open-1", 0), params("bigo_app_name", "Demo", 0), -1), new Host<>("app open"));
        // An empty slot id is caught before any load: the callback gets the invalid slot id error
        // (103 in the adapter test) and no request reaches the SDK.
        adapter.loadNativeAd(new PAGMNativeAdConfiguration(context, slot("", 0), null, -1), new Host<>("native, empty slot id"));

        // The JSON holds only communal usd_unit_type, and the print shows what getExchangeRate
        // makes of it.
        MediationConfig config = MediationConfig.parse(new JSONObject("{\"communal\":{\"usd_unit_type\":\"7.1\"}}"));
        print("mediation config", "exchange rate " + config.getExchangeRate());
        // AdSlotInfo and AdLoader have no members, so the binding can only be shown through the
        // class names it hands back.
        AdRequestBinding binding = new AdRequestBinding(new AdSlotInfo(), new AdLoader());
        print("request binding", binding.getAdRequest().getClass().getSimpleName() + " -> " + binding.getAdLoader().getClass().getSimpleName());
        // setStatus returns the response, so the chain reads isLoading under status 1 and isCached
        // after the same response is set to 100.
        MediationResponse response = new MediationResponse().setAdUnitId("unit-1").setStatus(1);
        print("load status", "loading " + response.isLoading() + ", then cached " + response.setStatus(100).isCached());

        // The server is started before the endpoint is set so that its port can go into the URL;
        // AnalyticsHub reads the endpoint on every send, so setting it here reaches the coming
        // report.
        AnalyticsServer server = new AnalyticsServer(0);
        AnalyticsHub.INSTANCE.setEndpoint("http://127.0.0.1:" + server.getPort() + "/revenue");
        // The preload started by the application's onCreate runs on IO threads, so the cache is
        // polled every 10 ms for up to five seconds; if no ad loads in time, item is null and
        // getPlacementId throws.
        long end = System.currentTimeMillis() + 5000;
        while (InterstitialPreloader.INSTANCE.getCachedItem() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        InterstitialCacheItem item = InterstitialPreloader.INSTANCE.getCachedItem();
        print("app start", "preloaded interstitial for " + item.getPlacementId());
        // Showing on a set-up activity lets the revenue callback bound at load time post its JSON
        // report to the local server.
        item.getAd().show(Robolectric.buildActivity(Activity.class).setup().get());
        // This wait gets its own five seconds past the first deadline, so the whole run waits at
        // most ten.
        while (server.getBodies().isEmpty() && System.currentTimeMillis() < end + 5000) {
            Thread.sleep(10);
        }
        print("revenue report received", server.getBodies());
        // Reads the revenue total under the key StringDecoder yields, with 0 when nothing is
        // stored.
        print("total in MMKV", MMKV.defaultMMKV().decodeDouble(StringDecoder.INSTANCE.decode(new byte[0], new byte[0]), 0));
        server.stop();
    }
}
