package tracking

/** Where analytics events go. */
interface AnalyticsSink {
    fun logEvent(event: String, params: HashMap<String, String>)
}
