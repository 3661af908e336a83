/*
 * Submits a password change for one user through the remote API and emits the response's body() to
 * the collector, which accepts null.
 */
package user.remote

import com.pridefen.fanniapp.data.user.model.ChangePasswordRequestModel
import kotlinx.coroutines.flow.FlowCollector

class ChangePasswordFlow(
    private val dataSource: UserRemoteDataSource,
    private val userId: String,
    private val oldPassword: String,
    private val newPassword: String,
    private val confirmPassword: String
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Unit?>) {
        // The four values go into the request model by position, so their order here must match
        // the model's constructor.
        flowCollector.emit(
            dataSource.api.changePassword(
                ChangePasswordRequestModel(
                    userId, oldPassword, newPassword, confirmPassword
                )
            ).body()
        )
    }
}
