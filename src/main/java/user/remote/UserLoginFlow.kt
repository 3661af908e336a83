/*
 * Logs in with the username and password via the remote API and emits the returned LoginResponse
 * directly once to the collector in scope.
 */
package user.remote

import com.pridefen.fanniapp.data.user.model.LoginRequestModel
import com.pridefen.fanniapp.data.base.model.LoginResponse
import kotlinx.coroutines.flow.FlowCollector

class UserLoginFlow(
    private val dataSource: UserRemoteDataSource,
    private val username: String,
    private val password: String
) {

    suspend operator fun FlowCollector<LoginResponse>.invoke() {
        val response = dataSource.api.login(
            LoginRequestModel(username,password)
        )
        emit(response)
    }
}
