/*
 * Each fetch call emits once the shared-preferences string stored under "TOKEN", or an empty
 * string when that key is missing.
 */
package app.user.flow

import kotlinx.coroutines.flow.FlowCollector

internal class FcmTokenFetcher(private val repository: UserRepositoryImpl) {
    suspend fun fetch(flowCollector: FlowCollector<String?>) =
        flowCollector.emit(
            value = repository.localDataSource.preferences.sharedPreferences.getString("TOKEN", "")
        )
}
