/*
 * Function object that opens map directions to the request's location when invoked, and does
 * nothing if the request, its location or either coordinate is null.
 */
package app.requests.detail

import android.app.Activity
import app.entity.FenranoRequestEntity
import app.ui.openMapsDirections

class OpenLocationAction(
    private val details: FenranoRequestEntity?,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        details?.location?.let { loc ->
            if (loc.latitude != null && loc.longitude != null) {
                activity.openMapsDirections(loc.latitude!!.toDouble(), loc.longitude!!.toDouble())
            }
        }
    }
}
