/*
 * Callable wrapper that asks the given NotificationsViewModel to reload when invoked.
 */
package notifications.ui

import com.pridefen.fanniapp.worker.notifications.viewmodel.NotificationsViewModel

class ReloadAction(
    private val viewModel: NotificationsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.reload()
    }
}
