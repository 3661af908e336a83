/*
 * Sends a "price_list" tracking event through the view model's preferences with an empty map.
 */
package calritro

import com.pridefen.fanniapp.worker.more.viewmodel.MoreViewModel

class TrackPriceCoroutine(private val viewModel: MoreViewModel) {
    suspend fun run() {
        val map = hashMapOf<String, String>()
        viewModel.preferences.track("price_list", map)
    }
}
