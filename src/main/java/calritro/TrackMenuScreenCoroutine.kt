/*
 * Sends a "menu_screen" tracking event through the view model's preferences with an empty map.
 */
package calritro

import com.pridefen.fanniapp.worker.more.viewmodel.MoreViewModel

class TrackMenuScreenCoroutine(private val viewModel: MoreViewModel) {
    suspend fun run() {
        val map = hashMapOf<String, String>()
        viewModel.preferences.track("menu_screen", map)
    }
}
