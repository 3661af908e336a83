/*
 * A no-argument function object that opens the system location settings screen through the given
 * context.
 */
package app.requests.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings

class OpenLocationSettingsAction(
    private val context: Context
):()->Unit{
    override fun invoke() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(intent)
    }
}
