package app.lifecycle

import app.campaign.AdRuntime

class ActivityTracker {
    /** The interstitial is gone: the showing state ends. */
    fun onAdClosed() {
        AdRuntime.showing.set(false)
    }

    companion object {
        val tracker = ActivityTracker()
    }
}
