package app.user.flow

import app.model.UserEntity
import kotlinx.coroutines.flow.FlowCollector
import com.pridefen.fanniapp.data.base.model.LoginResponse
import app.mapper.toUserEntity

internal class LoginUserCollector(
    private val collector: FlowCollector<UserEntity?>,
    private val repository: UserRepositoryImpl,
) : FlowCollector<LoginResponse> {
    // Stores the login response first, then emits its user (or null when there is none).
    override suspend fun emit(value: LoginResponse) {
        // The save runs first, so a failing save throws out of emit and nothing for that response
        // is emitted.
        repository.localDataSource.saveUser(userModel = value)
        collector.emit(
            value.plainUser?.toUserEntity()
        )
    }
}
