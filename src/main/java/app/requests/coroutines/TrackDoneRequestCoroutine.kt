/*
 * Records a "done_request" event with the given field and a parts-cost flag.
 */
package app.requests.coroutines

import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.CoroutineScope

class TrackDoneRequestCoroutine(
    private val viewModel: RequestsViewModel,
    private val field: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val trackProperties: HashMap<String, String> = hashMapOf()

        // The flag is the constant string "true" for every call, whatever the request.
        trackProperties["with_parts_cost"] = true.toString()

        trackProperties["field"] = field

        viewModel.sessionStore.track("done_request", trackProperties)

    }
}
