// Stand-in for Firebase Analytics (not served): called members only; logEvent logs its values.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

    public static final String TAG = "FirebaseAnalytics";

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Only writes to the log in this stub, unlike Firebase, which records the event; null params
     * also throw here.
     */
    public void logEvent(String name, Bundle params) {
        StringBuilder values = new StringBuilder();
        for (String key : params.keySet()) {
            values.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i(TAG, "event " + name + values);
    }
}
