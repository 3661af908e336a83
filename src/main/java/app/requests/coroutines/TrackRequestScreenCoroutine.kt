/*
 * Records a "requests_Screen" event with no properties in the view model's session store.
 */
package app.requests.coroutines

import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.CoroutineScope

class TrackRequestScreenCoroutine(
    private val viewModel: RequestsViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val trackProperties: HashMap<String, String> = hashMapOf()

        viewModel.sessionStore.track("requests_Screen", trackProperties)

    }

}
