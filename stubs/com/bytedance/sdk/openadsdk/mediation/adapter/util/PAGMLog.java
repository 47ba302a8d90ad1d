// Stand-in for the mediation SDK's adapter API.
package com.bytedance.sdk.openadsdk.mediation.adapter.util;

import android.util.Log;

public class PAGMLog {

    public static void e(String tag, Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        Log.e(tag, message.toString());
    }
}
