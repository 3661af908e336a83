/*
 * Wraps the view model's reload(true) call as a plain no-argument function value.
 */
package notifications.ui

import com.pridefen.fanniapp.worker.notifications.viewmodel.NotificationsViewModel

class RefreshAction(
    private val viewModel: NotificationsViewModel
):()->Unit {
    override fun invoke() {
        viewModel.reload(true)
    }

}
