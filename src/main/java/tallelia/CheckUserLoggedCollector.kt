/*
 * Emits true to the collector when a stored login response exists, and false when it is null.
 */
package tallelia

import kotlinx.coroutines.flow.FlowCollector
import app.storage.UserLocalDataSource

class CheckUserLoggedCollector(private val localDataSource: UserLocalDataSource) {
    suspend fun invoke(collector: FlowCollector<Boolean>) {
        val user = localDataSource.preferences.getLoginResponse()
        collector.emit(user != null)
    }

}
