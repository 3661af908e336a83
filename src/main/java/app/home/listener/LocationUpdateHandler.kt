package app.home.listener

import android.location.Location
import app.viewmodel.UpdateLocationContinuation
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import kotlin.jvm.internal.Lambda
import locale.CoroutineUtils
import yk.z0_2

class LocationUpdateHandler(val activity: HomeActivity) : Lambda<Unit>(1), (Location?) -> Unit {

    override fun invoke(location: Location?) {
        // Null locations are dropped, leaving the current location and locationJob untouched.
        if (location != null) {
            val userViewModel = activity.userViewModel
            val currentLocation = userViewModel?.currentLocation
            currentLocation?.value = location
            // The view model is read again here. Each non-null update overwrites locationJob with
            // the newly launched job.
            val userViewModel2 = activity.userViewModel
            if (userViewModel2 != null) {
                userViewModel2.locationJob = CoroutineUtils.launch(
                    z0_2.a,
                    null,
                    0,
                    UpdateLocationContinuation(userViewModel2, null),
                    3
                )
            }
        }
    }
}
