// Stand-in for the Bigo ad SDK.
package sg.bigo.ads;

import android.content.Context;
import android.util.Log;

import sg.bigo.ads.api.AdConfig;

public class BigoAdSdk {

    public static final String TAG = "BigoAdSdk";

    private static volatile AdConfig config;

    public interface InitListener {
        void onInitialized();
    }

    public static void initialize(Context context, AdConfig adConfig, InitListener listener) {
        Log.i(TAG, "initialize app id " + adConfig.getAppId() + ", debug " + adConfig.isDebug());
        config = adConfig;
        listener.onInitialized();
    }

    public static boolean isInitialized() {
        return config != null;
    }

    /**
     * Returns a fixed string in this stub rather than the real SDK version.
     */
    public static String getSDKVersion() {
        return "1.0-stand-in";
    }

    /**
     * Empty until the SDK is initialized.
     */
    public static String getBidderToken() {
        AdConfig current = config;
        return current == null ? "" : "token-" + current.getAppId();
    }

    /**
     * Kept in the context's SharedPreferences "bigo_consent", under the option's name.
     */
    public static void setUserConsent(Context context, ConsentOptions option, boolean consent) {
        context.getSharedPreferences("bigo_consent", Context.MODE_PRIVATE).edit().putBoolean(option.name(), consent).apply();
    }
}
