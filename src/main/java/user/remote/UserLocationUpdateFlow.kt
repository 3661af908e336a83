/*
 * Sends the user id and coordinates, kept as unparsed strings, to the remote API and emits the
 * possibly null response body once.
 */
package user.remote

import com.pridefen.fanniapp.data.user.model.LocationRequestModel
import kotlinx.coroutines.flow.FlowCollector

class UserLocationUpdateFlow(
    private val dataSource: UserRemoteDataSource,
    private val userId: String,
    private val latitude: String,
    private val longitude: String
) {

    suspend operator fun FlowCollector<Unit?>.invoke(

    ) {
        val response = dataSource.api.updateLocation(
            LocationRequestModel(userId, latitude, longitude)
        )
        emit(response.body())
    }
}
