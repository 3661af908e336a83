/*
 * Records a "postpone_request" event whose only property is the field passed in at construction.
 */
package app.requests.coroutines

import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.CoroutineScope

class TrackPostponeRequestCoroutine(
    private val viewModel: RequestsViewModel,
    private val field: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val trackProperties: HashMap<String, String> = hashMapOf()

        trackProperties["field"] = field

        viewModel.sessionStore.track("postpone_request", trackProperties)

    }
}
