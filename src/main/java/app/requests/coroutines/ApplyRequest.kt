/*
 * Sends a worker's application to a request and reports progress in cancelledState: Idle when the
 * flow starts, Failed with the thrown cause, Succeeded with each emitted value. The call suspends
 * until the flow completes, and whether the request has a privateRequest picks the repository.
 */
package app.requests.coroutines

import android.location.Location
import app.entity.FenranoRequestEntity
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

/**
 * Apply request
 */
suspend fun RequestsViewModel.applyRequest(
        request: FenranoRequestEntity,
        location: Location?,
        reason: String
) {
    // Latitude becomes origin and longitude becomes destination; with a null location both are the
    // text "null", since toString on a nullable receiver does not throw.
    val origin: String = location?.latitude.toString()
    val destination: String = location?.longitude.toString()
    // A null privateRequest selects provider.repository; any non-null value takes the private call
    // below, which gets the same six arguments in the same order.
    if (request.privateRequest == null) {
        provider.repository
                .applyToRequest(
                        request.id,
                        request.location.latitude.toString(),
                        request.location.longitude.toString(),
                        origin,
                        destination,
                        reason
                )
                .onStart { cancelledState.value = Resource(ResourceStatus.Idle) }
                .catch { cause -> cancelledState.value = Resource(ResourceStatus.Failed, exception = cause) }
                .collect {
                    cancelledState.value = Resource(ResourceStatus.Succeeded, it)
                }
    } else {
        analytics.repository
                .applyToPrivateRequest(
                        request.id,
                        request.location.latitude.toString(),
                        request.location.longitude.toString(),
                        origin,
                        destination,
                        reason
                )
                .onStart { cancelledState.value = Resource(ResourceStatus.Idle) }
                .catch { cause -> cancelledState.value = Resource(ResourceStatus.Failed, exception = cause) }
                .collect {
                    cancelledState.value = Resource(ResourceStatus.Succeeded, it)
                }
    }
}
