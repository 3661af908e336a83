/*
 * Sends the current location's latitude and longitude as strings and drains the resulting flow,
 * swallowing errors; it does nothing when location is null.
 */
package app.viewmodel

import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

suspend fun UserViewModel.updateLocation() {
    if (location.value == null) return
    updateUserLocationUseCase.locationRepository.updateUserLocation(
        location.value!!.latitude.toString(),
        location.value!!.longitude.toString()
    )
        .catch {}
        .collect()
}
