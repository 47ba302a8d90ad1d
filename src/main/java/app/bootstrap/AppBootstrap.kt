/*
 * Runs at app start: publishes the application as appContext, then starts the first interstitial
 * preload on AdRuntime's IO scope, so onCreate does not wait for the load.
 */
package app.bootstrap

import android.app.Application
import android.content.Context
import app.campaign.AdRuntime
import app.campaign.InterstitialPreloader
import kotlinx.coroutines.launch

class AppBootstrap : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = this
        AdRuntime.scope.launch { InterstitialPreloader.refreshCachedAd() }
    }

    companion object {
        lateinit var appContext: Context
    }
}
