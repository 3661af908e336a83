/*
 * Registers the device token through the remote API and emits the response body to the calling
 * flow collector once.
 */
package user.remote

import com.pridefen.fanniapp.data.user.model.DeviceTokenRequestModel
import kotlinx.coroutines.flow.FlowCollector

class DeviceTokenRegisterFlow(
    private val dataSource: UserRemoteDataSource,
    private val deviceToken: String
) {

    suspend operator fun FlowCollector<Unit?>.invoke(
    ) {
        val response = dataSource.api.registerDeviceToken(DeviceTokenRequestModel(deviceToken))
        emit(response.body())
    }
}
