/*
 * Sends updated names, email and phone with the token to the remote API and emits the returned
 * worker details once to the collector.
 */
package user.remote

import com.pridefen.fanniapp.data.user.model.UpdateProfileRequestModel
import com.pridefen.fanniapp.data.user.model.WorkerDetailsModel
import kotlinx.coroutines.flow.FlowCollector

class UserAccountUpdateFlow(

    private val dataSource: UserRemoteDataSource,
    private val firstName: String,
    private val lastName: String,
    private val email: String,
    private val phone: String,
    private val token: String

) {

    /**
     * Emits the full response, not body(), so the collector type stays non-null.
     */
    suspend operator fun FlowCollector<WorkerDetailsModel>.invoke(

    ) {
        // Arguments are positional, so they must match the request model's parameter order.
        val response = dataSource.api.updateProfile(
            UpdateProfileRequestModel(firstName,lastName,email,phone),token
        )
        emit(response)
    }
}
