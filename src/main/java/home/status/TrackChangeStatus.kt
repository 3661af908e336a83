/*
 * Reports a change_status event with an empty property map each time a status change succeeds.
 */
package home.status

import com.pridefen.fanniapp.worker.home.viewmodel.HomeViewModel

internal class TrackChangeStatus(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        val data: HashMap<String, String> = hashMapOf()
        viewModel.dataSource.track("change_status", data)
    }
}
