package app.requests.data

import app.support.putPreference
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores [requestId] under REQUEST_ID as the request the worker is on (read back by
 * isRequestActive), then emits once.
 */
class SaveRequestIdCoroutine(
    private val repository: RequestsRepositoryImpl,
    private val requestId: String,
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        repository.authStore.preferences.sharedPreferences.putPreference("REQUEST_ID", requestId)
        collector.emit(Unit)
    }
}
