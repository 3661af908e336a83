package analytics

import tracking.AnalyticsSink

/** Sends the screens' analytics events to [sink]. */
class AnalyticsTracker(val sink: AnalyticsSink) {

    suspend fun track(event: String, params: HashMap<String, String>) {
        sink.logEvent(event, params)
    }
}
