/*
 * Emits the stored login response to the collector, or null if none is stored, once per invoke
 * call.
 */
package tallelia

import com.pridefen.fanniapp.data.base.model.LoginResponse
import kotlinx.coroutines.flow.FlowCollector
import app.storage.UserLocalDataSource

class GetUserFlow(private val localDataSource: UserLocalDataSource) {
    suspend operator fun invoke(collector: FlowCollector<LoginResponse?>) {
        collector.emit(
            localDataSource.preferences.getLoginResponse()
        )
    }
}
