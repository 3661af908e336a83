/*
 * Turns a location fix into a server update: a null Location is ignored, otherwise its latitude
 * and longitude go as strings to the manager's location repository.
 */
package app.support2

import android.location.Location
import com.pridefen.fanniapp.worker.base.utils.LocationWorkManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LocationCallback2(private val manager: LocationWorkManager) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        location?.let {
            // collect() is what runs the flow; this launch is not tied to the caller's lifetime.
            GlobalScope.launch {
                manager.updateUserLocationUseCase.locationRepository.updateUserLocation(
                    it.latitude.toString(),
                    it.longitude.toString()
                ).catch {
                }.collect()
            }
        }
    }
}
