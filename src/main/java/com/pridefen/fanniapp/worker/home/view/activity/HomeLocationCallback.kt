package com.pridefen.fanniapp.worker.home.view.activity

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import app.viewmodel.updateLocation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HomeLocationCallback(val homeActivity: HomeActivity) : LocationCallback() {

    /**
     * Every non-null fix in the batch is stored and sent in turn, so the last one stays as the
     * current location.
     */
    override fun onLocationResult(locationResult: LocationResult) {
        locationResult.locations.forEach { location ->
            location?.let {
                // Nothing is stored or sent while the activity has no view model.
                homeActivity.userViewModel?.apply {
                    this.location.value = it
                    locationJob = GlobalScope.launch { updateLocation() }
                }
            }
        }
    }
}
