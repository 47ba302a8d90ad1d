// Stand-in for AppsFlyer (not served; ad attribution): called members only, each call logs its values.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {

    public static final String TAG = "AppsFlyer";

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public interface RequestListener {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void logAdRevenue(AFAdRevenueData data, Map<String, Object> additionalParameters) {
        Log.i(TAG, "ad revenue " + data + " " + additionalParameters);
    }

    public void logEvent(Context context, String name, Map<String, Object> values, RequestListener listener) {
        Log.i(TAG, "event " + name + " " + values);
    }
}
