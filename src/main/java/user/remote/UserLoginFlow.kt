package user.remote

import com.pridefen.fanniapp.data.user.model.LoginRequestModel
import kotlinx.coroutines.flow.FlowCollector

class UserLoginFlow(
    private val dataSource: UserRemoteDataSource,
    private val username: String,
    private val password: String
) {

    /**
     * Emits the whole response object rather than its body, unlike most sibling flows.
     */
    suspend operator fun FlowCollector<Any>.invoke() {
        val response = dataSource.api.login(
            LoginRequestModel(username,password)
        )
        emit(response)
    }
}
