/*
 * Posts JSON revenue reports to the endpoint URL, which is read on each send, so a new value
 * applies to the next report. Each call opens its own connection with five-second connect and read
 * timeouts. Any exception is logged as a warning and the report is dropped, with no retry.
 */
package ad.revenue

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL

object AnalyticsHub {
    /** Setting: where the revenue reports go. */
    @Volatile
    var endpoint = "http://127.0.0.1:8080/revenue"

    private const val TIMEOUT_MILLIS = 5000

    /** Posts body as JSON; a failure is logged and dropped. */
    fun sendRequestWithTimeout(body: String) {
        try {
            val connection = URL(endpoint).openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT_MILLIS
            connection.readTimeout = TIMEOUT_MILLIS
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
            // Reading responseCode sends the request and waits for the reply; the status is only
            // logged, so an error status counts as sent.
            Log.i("AnalyticsHub", "sent, status ${connection.responseCode}")
            connection.disconnect()
        } catch (e: Exception) {
            Log.w("AnalyticsHub", "send failed: $e")
        }
    }
}
