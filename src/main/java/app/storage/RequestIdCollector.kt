/*
 * Emits the stored REQUEST_ID preference once into the given collector, or an empty string when it
 * is absent.
 */
package app.storage

import kotlinx.coroutines.flow.FlowCollector

class RequestIdCollector(
    private val dataSource: UserLocalDataSource,
) {
    suspend fun collect(collector: FlowCollector<String>) {
        val requestId: String = dataSource.preferences.sharedPreferences.getString("REQUEST_ID", "") ?: ""
        collector.emit(requestId)
    }
}
