/*
 * Receives location updates and, when the activity has a user view model, starts one coroutine
 * that walks the reported locations in order. For each non-null location it sets the view model's
 * location state on the main thread, then calls updateLocation.
 */
package com.pridefen.fanniapp.worker.home.view.activity

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import app.viewmodel.updateLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeLocationCallback(val homeActivity: HomeActivity) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        homeActivity.userViewModel?.apply {
            // The new job replaces whatever locationJob held before; nothing here cancels the
            // earlier one.
            locationJob = GlobalScope.launch {
                locationResult.locations.forEach { location ->
                    location?.let {
                        withContext(Dispatchers.Main) { this@apply.location.value = it }
                        updateLocation()
                    }
                }
            }
        }
    }
}
