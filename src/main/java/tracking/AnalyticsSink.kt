package tracking

/** Where analytics events go; [analytics.FirebaseEventLogger] sends them to Firebase Analytics. */
interface AnalyticsSink {
    fun logEvent(event: String, params: HashMap<String, String>)
}
