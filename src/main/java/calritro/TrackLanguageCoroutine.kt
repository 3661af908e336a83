/*
 * Sends a "change_language" tracking event whose map holds the chosen language under "language".
 */
package calritro

import com.pridefen.fanniapp.worker.more.viewmodel.MoreViewModel

class TrackLanguageCoroutine(private val language: String, private val viewModel: MoreViewModel) {
    suspend fun run() {
        val map = hashMapOf<String, String>()
        map["language"] = language
        viewModel.preferences.track("change_language", map)
    }
}
