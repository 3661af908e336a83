/*
 * Sends the residence details held in ZalriVelViewModel to the API and reports the outcome through
 * updateState. The request is built from the field values at call time, so later edits are not
 * included. The returned flow then moves updateState from Idle to either Failed or Succeeded.
 */
package app.zalrivel

import app.entity2.ResidenceRequestEntity
import com.pridefen.fanniapp.worker.zalrivel.viewmodel.ZalriVelViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

/**
 * Suspends until the flow completes. Because catch sits upstream of collect, a failed request ends
 * as a Failed state instead of throwing to the caller, and each emitted response overwrites
 * updateState with Succeeded.
 */
suspend fun ZalriVelViewModel.updateZalriVel() {
    // Create request object from ViewModel state
    val request = ResidenceRequestEntity(
        nationality = nationality.value,
        residenceType = residenceType.value,
        sponsorName = sponsorName.value,
        careerAccordingToResidence = careerAccordingToResidence.value,
        organizationName = organizationName.value,
        identityImageUrl = identityImageUrl.value,
        commercialLicenseImageUrl = commercialLicenseImageUrl.value,
        termsUrl = termsUrl.value,
        sponsorPhoneNumber = sponsorPhoneNumber.value
    )

    // Call repository directly
    zalriVelRepository.api.updateZalriVel(request)
        .onStart {
            // Set before the request runs so observers drop any earlier result; for example, a
            // previous Failed is replaced by Idle while the call is in flight.
            updateState.value = Resource(state = ResourceStatus.Idle)
        }
        .catch { e ->
            updateState.value = Resource(
                state = ResourceStatus.Failed,
                exception = e
            )
        }
        .collect { response ->
            updateState.value = Resource(
                state = ResourceStatus.Succeeded,
                data = response
            )
        }
}
