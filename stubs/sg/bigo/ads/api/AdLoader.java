// Stand-in for the Bigo ad SDK.
package sg.bigo.ads.api;

import android.util.Log;

import java.util.function.Supplier;

import sg.bigo.ads.BigoAdSdk;

/**
 * Loads one kind of ad, which kind creates.
 */
public class AdLoader<T> {

    public interface Listener<T> {
        void onAdLoaded(T ad);

        void onError(AdError error);
    }

    private final Supplier<T> kind;
    private final Listener<T> listener;

    public AdLoader(Supplier<T> kind, Listener<T> listener) {
        this.kind = kind;
        this.listener = listener;
    }

    /**
     * Fails before BigoAdSdk.initialize, else hands back a new ad of the kind.
     */
    public void loadAd(AdRequest request) {
        T ad = kind.get();
        Log.i(BigoAdSdk.TAG, "load " + ad.getClass().getSimpleName() + ": " + request);
        if (!BigoAdSdk.isInitialized()) {
            listener.onError(new AdError(1000, "sdk not initialized"));
            return;
        }
        listener.onAdLoaded(ad);
    }
}
