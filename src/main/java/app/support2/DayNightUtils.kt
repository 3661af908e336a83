/*
 * Publishes night mode as a StateFlow. The value is read from uiMode at construction, and a
 * callback registered on the context rewrites it on each configuration change.
 */
package app.support2

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import app.wrap.ServiceHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the app shows its dark colours: follows the system's night mode. */
class DayNightUtils(val context: Context, val holder: ServiceHolder) {

    /**
     * Only the night bits of uiMode are compared, so the other mode bits have no effect. An
     * undefined night mode counts as light.
     */
    private val darkMode = MutableStateFlow(
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    )
    val isDarkMode: StateFlow<Boolean> = darkMode

    init {
        context.registerComponentCallbacks(object : ComponentCallbacks {
            // StateFlow drops a value equal to the current one, so collectors see only real
            // switches between light and dark.
            override fun onConfigurationChanged(newConfig: Configuration) {
                darkMode.value = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            }

            override fun onLowMemory() {}
        })
    }
}
