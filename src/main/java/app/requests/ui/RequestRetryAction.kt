/*
 * When invoked, starts the call-tracking coroutine on the requests view model's scope and then
 * dials the customer's username. It does nothing when the customer or the username is null.
 */
package app.requests.ui

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.entity.FenranoRequestEntity as RequestEntity
import app.requests.coroutines.TrackCallRequestCoroutine
import app.ui.dialNumber
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.launch

class RequestRetryAction (
    private val state: RequestEntity,
    private val viewModel: RequestsViewModel,
    private val activity: Activity
): ()->Unit{
    override fun invoke() {
        var username =state.customer?.username
        if (username != null) {
            // launch returns at once, so tracking runs alongside the dial.
            viewModel.viewModelScope.launch(block = TrackCallRequestCoroutine(viewModel))
            dialNumber(activity, username)
        }
    }
}
