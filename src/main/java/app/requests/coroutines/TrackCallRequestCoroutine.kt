/*
 * Records a "call_on_request" event in the view model's session store.
 */
package app.requests.coroutines

import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.CoroutineScope

class TrackCallRequestCoroutine(
    private val viewModel: RequestsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // The map stays empty, so the event is sent with no properties.
        val trackProperties: HashMap<String, String> = hashMapOf()

        viewModel.sessionStore.track("call_on_request", trackProperties)

    }
}
