/*
 * Helpers shared by the ad adapter classes. They turn numeric error codes into PAGMErrorModel
 * objects, describe the two banner sizes the adapter serves, and build the mediation info JSON.
 * They also read mute, privacy, app name and logo settings from configuration bundles or the app's
 * package data. Every method is static and keeps no state, so they can be called in any order.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.bigo;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMErrorModel;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerSize;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerUtils;
import com.bytedance.sdk.openadsdk.mediation.adapter.util.PAGMLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.ConsentOptions;

public class BigoAdapterUtils {

    private static final String MEDIATION_NAME = "pangle";

    private static final String MEDIATION_VERSION = "5.4.6.0";

    public static final String TAG = "bigo_in_pangle";

    public static final String KEY_APP_ID = "app_id";
    public static final String KEY_AD_SLOT_ID = "adn_slot_id";

    /**
     * Codes passed to getAdapterError; 101 through 107 each have their own message.
     */
    public static final int ERROR_ADN_BIGO_SDK = 100;
    public static final int ERROR_INVALID_APP_ID = 101;
    public static final int ERROR_INVALID_CONTEXT = 102;
    public static final int ERROR_INVALID_AD_SLOT_ID = 103;
    public static final int ERROR_INVALID_BANNER_SIZE = 104;
    public static final int ERROR_NOT_IMAGE_VIEW = 105;
    public static final int ERROR_SDK_INIT_FAIL = 106;
    public static final int ERROR_RETURN_INVALID_BIDDING_TOKEN = 107;

    /**
     * create AdError
     *
     * @return AdapterError
     */
    public static PAGMErrorModel getAdapterError(int errorCode) {
        String errorMessage;
        // Any code without a case, ERROR_ADN_BIGO_SDK included, gets the generic message.
        switch (errorCode) {
            case ERROR_INVALID_APP_ID:
                errorMessage = "invalid app id";
                break;
            case ERROR_INVALID_AD_SLOT_ID:
                errorMessage = "invalid ad slot id";
                break;
            case ERROR_INVALID_BANNER_SIZE:
                errorMessage = "invalid banner size";
                break;
            case ERROR_NOT_IMAGE_VIEW:
                errorMessage = "icon view not image view";
                break;
            case ERROR_INVALID_CONTEXT:
                errorMessage = "context might be null";
                break;
            case ERROR_SDK_INIT_FAIL:
                errorMessage = "sdk initialization failed";
                break;
            case ERROR_RETURN_INVALID_BIDDING_TOKEN:
                errorMessage = "return invalid bidding token";
                break;
            default:
                errorMessage = "Bigo Adapter error Code: ";
        }
        return new PAGMErrorModel(errorCode, errorMessage);

    }

    /**
     * create BannerSize
     *
     * @return List of BannerSize
     */
    public static PAGMBannerUtils.PAGMBannerCollection getBannerSizeCollection() {
        // Builds a new list on each call through the one-argument constructor, so the collection
        // never allows adaptive mapping and mappingSize can match only 320x50 or 300x250.
        List<PAGMBannerSize> sizes = new ArrayList<>();
        sizes.add(new PAGMBannerSize(320, 50));
        sizes.add(new PAGMBannerSize(300, 250));
        return new PAGMBannerUtils.PAGMBannerCollection(sizes);
    }

    public static String createPangleMediationInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // On a JSONException the error is logged and the object keeps whatever keys were added
            // before it, so a JSON string is returned either way.
            jsonObject.putOpt("mediationName", MEDIATION_NAME);
            jsonObject.putOpt("mediationVersion", MEDIATION_VERSION);
            jsonObject.putOpt("adapterVersion", BuildConfig.ADAPTER_VERSION);
        } catch (JSONException e) {
            PAGMLog.e(TAG, e.getMessage());
        }
        return jsonObject.toString();
    }

    public static int getMuteAudioStatus(PAGMAdConfiguration adConfiguration) {
        // -1: mute status not set
        int muteValue = -1;
        Bundle bundle = adConfiguration.getMediationExtras();
        int pangleMute = adConfiguration.getMuteStatus();
        // The configuration's own mute status wins whenever it is set. The bigo_mute_audio extra
        // is read only when that status is -1, and -1 comes back if neither is present.
        if (pangleMute != -1) {
            muteValue = pangleMute;
        } else if (bundle != null && bundle.containsKey("bigo_mute_audio")) {
            muteValue = bundle.getInt("bigo_mute_audio");
        }
        PAGMLog.e(TAG, "bigo muteStatus is : ", muteValue);
        return muteValue;
    }

    /**
     * update Privacy Status for bigo
     *
     * @param doNotSellStatus -1for unknown, 0 for false, 1 for true.
     * @param gdprStatus      -1for unknown, 0 for false, 1 for true.
     */
    public static void updatePrivacyStatus(Context context, int doNotSellStatus, int gdprStatus) {
        // A -1 leaves that signal untouched. GDPR consent is granted only for 1, while CCPA
        // consent is granted only when do-not-sell is 0, so a do-not-sell value of 1 withholds it.
        if (gdprStatus != -1) {
            BigoAdSdk.setUserConsent(context, ConsentOptions.GDPR, gdprStatus == 1);
        }
        if (doNotSellStatus != -1) {
            BigoAdSdk.setUserConsent(context, ConsentOptions.CCPA, doNotSellStatus == 0);
        }
    }


    public static String getAppName(Context context) {
        String appName = null;
        try {
            // Resolves the app label through its resource id; any lookup failure, including a
            // label with no resource id, leaves the result null.
            int nameId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            appName = context.getResources().getString(nameId);
        } catch (Exception e) {
            // label not resolvable, fall back to null
        }
        return appName;
    }

    /**
     * Boxed so an absent bigo_app_logo key can be told apart from a real id; a null bundle also
     * gives null.
     */
    public static Integer getAppLogoId(Bundle params) {
        if (params == null) return null;
        if (params.containsKey("bigo_app_logo")) {
            return params.getInt("bigo_app_logo");
        }
        return null;
    }

    /**
     * Reads bigo_app_name from the extras rather than the package label; null when the bundle or
     * the key is missing.
     */
    public static String getAppName(Bundle params) {
        if (params == null) return null;
        if (params.containsKey("bigo_app_name")) {
            return params.getString("bigo_app_name");
        }
        return null;
    }
}
