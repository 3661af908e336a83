/*
 * Sends the residence model with the token to the remote API and emits the response body once to
 * the collector in scope.
 */
package user.remote

import com.pridefen.fanniapp.data.user.model.ResidenceRequestModel
import kotlinx.coroutines.flow.FlowCollector

class ResidenceUpdateFlow(
    private val dataSource: UserRemoteDataSource,
    private val residence: ResidenceRequestModel,
    private val token: String
) {

    suspend operator fun FlowCollector<Unit?>.invoke(

    ) {
        val response = dataSource.api.updateZalriVel(residence,token)
        emit(response.body())
    }
}
