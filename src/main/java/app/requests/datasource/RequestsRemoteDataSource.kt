package app.requests.datasource

import com.pridefen.fanniapp.data.requests.model.EstimateArrivalResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import worker.requests.api.RequestApi

/**
 * The request endpoints; the flows of this package call [api].
 */
class RequestsRemoteDataSource(val api: RequestApi) {

    /**
     * The route from [origin] to [destination] (each "lat,lng") from the directions service, for
     * the arrival estimate after an apply.
     */
    fun applyRequestArrival(destination: String, origin: String, apiKey: String): Flow<EstimateArrivalResponse> =
        flow { emit(api.fetchDirections(origin, destination, apiKey)) }
}
