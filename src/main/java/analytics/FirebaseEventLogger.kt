/*
 * Sends each logged event to Firebase Analytics, using the holder's context to get the shared
 * instance.
 */
package analytics

import android.os.Bundle
import app.support.WorkerAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import tracking.AnalyticsSink

class FirebaseEventLogger(
    val holder: WorkerAnalytics
) : AnalyticsSink {
    override fun logEvent(event: String, params: HashMap<String, String>) {
        val bundle = Bundle()
        // Every map entry becomes a string extra; an empty map still logs the event with an empty
        // bundle.
        for ((key, value) in params) {
            bundle.putString(key, value)
        }
        FirebaseAnalytics
            .getInstance(holder.context)
            .logEvent(event, bundle)
    }
}
