/*
 * Converts each login response from the source into a user entity as the flow is collected; a null
 * response or a missing plainUser emits null rather than being skipped.
 */
package app.user.flow

import app.mapper.toUserEntity
import app.model.UserEntity
import com.pridefen.fanniapp.data.base.model.LoginResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoginUserFlow(
    private val source: Flow<LoginResponse?>
) : Flow<UserEntity?> {

    override suspend fun collect(collector: FlowCollector<UserEntity?>) {
        source.collect { response ->
            collector.emit(response?.plainUser?.toUserEntity())
        }
    }
}
