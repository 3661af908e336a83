/*
 * Sends a "logout" tracking event with an empty map, the same call LogoutCoroutine makes on each
 * emission.
 */
package calritro

import com.pridefen.fanniapp.worker.more.viewmodel.MoreViewModel

class TrackLogoutCoroutine(private val viewModel: MoreViewModel) {
    suspend fun run() {
        val map = hashMapOf<String, String>()
        viewModel.preferences.track("logout", map)
    }
}
