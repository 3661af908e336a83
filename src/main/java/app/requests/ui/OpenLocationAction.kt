/*
 * Acts as a no-argument callback that opens map directions on the activity to the request's stored
 * location.
 */
package app.requests.ui

import android.app.Activity
import app.entity.FenranoRequestEntity as RequestEntity
import app.ui.openMapsDirections

class OpenLocationAction(
    private val requestDetails: RequestEntity,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        val location = requestDetails.location
        // Directions open only when both latitude and longitude are non-null; otherwise nothing
        // happens.
        location.latitude?.let { lat ->
            location.longitude?.let { lng ->
                activity.openMapsDirections(
                    lat.toDouble(),
                    lng.toDouble()
                )
            }
        }
    }
}
