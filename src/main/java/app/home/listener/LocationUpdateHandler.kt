/*
 * Handles location fixes for the home activity. Each non-null fix is written into the view model's
 * current-location state. Then, if the view model is present, a GlobalScope coroutine runs
 * updateLocation and is kept as the model's location job.
 */
package app.home.listener

import android.location.Location
import app.viewmodel.updateLocation
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LocationUpdateHandler(val activity: HomeActivity) : Lambda<Unit>(1), (Location?) -> Unit {

    override fun invoke(location: Location?) {
        // A null fix is dropped; nothing is stored and no coroutine starts.
        if (location != null) {
            val userViewModel = activity.userViewModel
            val currentLocation = userViewModel?.currentLocation
            currentLocation?.value = location
            val userViewModel2 = activity.userViewModel
            if (userViewModel2 != null) {
                userViewModel2.locationJob = GlobalScope.launch { userViewModel2.updateLocation() }
            }
        }
    }
}
