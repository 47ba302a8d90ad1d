// Stand-in for the app's interstitial ad SDK.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.api.model.PAGRevenueInfo;

public class PAGInterstitialAd {

    public static final String TAG = "PAGInterstitialAd";

    /**
     * Setting: the show eCPM that every ad reports.
     */
    public static volatile String showEcpm = "12.5";

    public interface LoadCallback {
        void onAdLoaded(PAGInterstitialAd ad);

        void onError(PAGErrorModel error);
    }

    private PAGInterstitialAdInteractionCallback callback;
    private boolean shown;

    /**
     * Calls back at once, with a new ad or an error for an empty placement id, then logs the load.
     */
    public static void loadAd(String placementId, LoadCallback callback) {
        if (TextUtils.isEmpty(placementId)) {
            callback.onError(new PAGErrorModel(40001, "empty placement id"));
        } else {
            callback.onAdLoaded(new PAGInterstitialAd());
        }
        Log.i(TAG, "loaded " + placementId);
    }

    public void setAdInteractionCallback(PAGInterstitialAdInteractionCallback callback) {
        this.callback = callback;
    }

    public PAGRevenueInfo getPagRevenueInfo() {
        return new PAGRevenueInfo(showEcpm);
    }

    /**
     * The first show on an activity shows and then dismisses; a second show, or none, fails.
     */
    public void show(Activity activity) {
        PAGInterstitialAdInteractionCallback current = callback;
        if (current == null) {
            return;
        }
        if (activity == null || shown) {
            current.onAdShowFailed(new PAGErrorModel(40002, activity == null ? "no activity" : "already shown"));
            return;
        }
        shown = true;
        Log.i(TAG, "show on " + activity.getClass().getSimpleName() + ", ecpm " + showEcpm);
        current.onAdShowed();
        current.onAdDismissed();
    }
}
