/*
 * Uploads one image as image/jpeg under the invoices path through the view model's cost calculator
 * API, reporting progress in saveState.
 */
package requestdetails

import android.net.Uri
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

class UploadImageRunner(
    private val model: ActiveRequestDetailsViewModel,
    private val imageUri : Uri
) {

    suspend fun run() {
        // saveState is set to Idle on start, Succeeded with each emitted result, or Failed with
        // the flow's exception.
        model.costCalculator.api.uploadFile(path = "invoices",uri = imageUri,"image/jpeg")
            .onStart { model.saveState.value = Resource(ResourceStatus.Idle) }
            .catch { model.saveState.value = Resource(ResourceStatus.Failed, exception = it) }
            .collect { model.saveState.value = Resource(ResourceStatus.Succeeded, it) }
    }
}
