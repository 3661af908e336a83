package app.requests.data

import app.requests.datasource.RequestsRemoteDataSource
import com.pridefen.fanniapp.data.requests.model.ApplyToRequestModel
import com.pridefen.fanniapp.data.requests.model.LocationModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies to a request made for this worker only, sending the worker's position. Emits only the
 * response's body(), once.
 */
suspend fun FlowCollector<Unit?>.applyPrivateRequestFlow(requestId: String, lat: String, lng: String, dataSource: RequestsRemoteDataSource) {
    emit(
        dataSource
            .api
            .applyToPrivateRequest(
                ApplyToRequestModel(
                    requestId = requestId,
                    location = LocationModel(latitude = lat, longitude = lng)
                )
            ).body()
    )
}
