/*
 * Requests a password reset for the email via the remote API and emits the possibly null response
 * body once.
 */
package user.remote

import com.pridefen.fanniapp.data.user.model.ResetPasswordRequestModel
import kotlinx.coroutines.flow.FlowCollector

class PasswordResetFlow(
    private val dataSource: UserRemoteDataSource,
    private val email: String
) {

    suspend operator fun FlowCollector<Unit?>.invoke(
    ) {
        val response = dataSource.api.resetPassword(
            ResetPasswordRequestModel(email)
        )
        emit(response.body())
    }
}
