package analytics

import tracking.AnalyticsSink

/**
 * Logs the app's analytics events (e.g. "logout", "change_status") with their string params.
 */
class AnalyticsTracker(val sink: AnalyticsSink) {
    fun track(event: String, params: HashMap<String, String>) {
        sink.logEvent(event, params)
    }
}
