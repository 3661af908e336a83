/*
 * Turns a flow of login responses into user entities. Each collect call starts a fresh collection
 * of the upstream flow through a new LoginUserCollector, which saves every response before
 * emitting its user or null.
 */
package app.user.flow

import app.model.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.pridefen.fanniapp.data.base.model.LoginResponse

internal class LoginUserFlow2(
    private val flow: Flow<LoginResponse>,
    private val repository: UserRepositoryImpl,
) : Flow<UserEntity?> {
    override suspend fun collect(collector: FlowCollector<UserEntity?>) =
        flow.collect(LoginUserCollector(collector, repository))
}
