/*
 * Loads a request's detail by its code and reports the outcome through doneRequestState. The state
 * is reset to Idle when collection starts and set to Failed with the error on an exception. For
 * each emitted detail, a separate tracking coroutine is launched with the note before the detail
 * is stored as Succeeded.
 */
package app.requests.coroutines

import androidx.lifecycle.viewModelScope
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resource.Resource
import resource.ResourceStatus

internal class DoneRequestJob(viewModel: RequestsViewModel,
                              requestCode: String,
                              requestNote: String) {

    private var smViewModel = viewModel
    private var smRequestCode = requestCode
    private var smRequestNote: String = requestNote

    suspend fun invoke() {
        smViewModel.cache.repository
            .getRequestDetail(smRequestCode)
            .onStart {
                // Setting Idle before the first emission clears any Succeeded or Failed value left
                // from an earlier run.
                smViewModel.doneRequestState.value = Resource(state = ResourceStatus.Idle)
            }
            .catch { error ->
                smViewModel.doneRequestState.value = Resource(
                    state = ResourceStatus.Failed,
                    exception = error
                )
            }
            .collect { requestStatus ->
                smViewModel.viewModelScope.launch {
                    // The tracker runs in viewModelScope, and launch returns without waiting, so
                    // it does not hold up the Succeeded update below; the launched coroutine's own
                    // scope is passed to it.
                    TrackDoneRequestCoroutine(smViewModel, smRequestNote).invoke(this)
                }

                smViewModel.doneRequestState.value =
                    Resource(state = ResourceStatus.Succeeded, data = requestStatus)
            }
    }
}
