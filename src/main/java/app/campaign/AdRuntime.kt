package app.campaign

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AdRuntime {
    /** True while an interstitial is on screen. */
    val showing = AtomicBoolean(false)

    /** Ad work runs here, off the main thread. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** When the cached ad loaded, in epoch milliseconds. */
    @Volatile
    var loadTime = 0L

    /** The cached ad's key. */
    @Volatile
    var cacheKey = ""

    /** Settings: how long after its load a shown ad's revenue counts toward each total. */
    @Volatile
    var highestWindowHours = 24L

    @Volatile
    var lowestWindowHours = 48L
}
