package notifications.ui

import com.pridefen.fanniapp.worker.notifications.viewmodel.NotificationsViewModel

/**
 * Asks for the next page of notifications; the view model skips it while a page is loading or
 * after the last (empty) page.
 */
fun loadNextPage(viewModel: NotificationsViewModel) = viewModel.reload()
