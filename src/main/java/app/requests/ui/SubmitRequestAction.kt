/*
 * Handles the tap that applies for a request. With no worker it does nothing; a worker with a null
 * or empty district sets the error flag instead; otherwise it starts tracking and the apply call
 * as two separate coroutines in the view model's scope.
 */
package app.requests.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import app.entity.FenranoRequestEntity
import kotlinx.coroutines.launch
import app.entity2.WorkerDetailsEntity
import app.requests.coroutines.applyRequest
import app.requests.coroutines.TrackApplyRequestCoroutine

class SubmitRequestAction(
    private val worker: WorkerDetailsEntity?,
    private val showErrorState: MutableState<Boolean>,
    private val model: RequestsViewModel,
    private val entity: FenranoRequestEntity,
    private val photos: List<String>,
    private val user: UserViewModel,
    private val mapKey: String,
) : () -> Unit {
    override fun invoke() {
        if (worker != null) {
            if (worker.district.isNullOrEmpty()) {
                showErrorState.value = true
            } else {
                // The two launches are independent, so nothing orders the tracking coroutine
                // relative to applyRequest.
                model.viewModelScope.launch(
                    block = TrackApplyRequestCoroutine(
                        entity,
                        photos,
                        model,
                    )
                )
                // Location is read before launching, so the apply call uses the value current at
                // tap time.
                val location = user.location.value
                model.viewModelScope.launch {
                    model.applyRequest(
                        request = entity,
                        location = location,
                        reason = mapKey,
                    )
                }
            }
        }
    }
}
