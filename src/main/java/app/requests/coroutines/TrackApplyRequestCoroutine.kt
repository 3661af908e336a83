/*
 * Records an "apply_to_request" event in the view model's session store. It carries the request's
 * field and a flag for extra class IDs.
 */
package app.requests.coroutines

import app.entity.FenranoRequestEntity as RequestEntity
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.CoroutineScope

class TrackApplyRequestCoroutine(
    private val request: RequestEntity,
    private val lastExtraClassIds: List<String>?,
    private val viewModel: RequestsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val trackProperties: HashMap<String, String> = hashMapOf()

        trackProperties["field"] = request.field

        // The flag depends only on null: any non-null list, even an empty one, sends "true".
        trackProperties["hasMoreField"] = if (lastExtraClassIds == null) "false" else "true"

        viewModel.sessionStore.track("apply_to_request", trackProperties)

    }
}
