package app.requests.coroutines

import androidx.compose.runtime.MonotonicFrameClock
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

/**
 * Suspends until the flow completes; each emitted value overwrites draftState with Succeeded, so
 * the last emission wins.
 */
suspend fun cancelConfigsFetch(viewModel: RequestsViewModel) {
    viewModel.preferences.source.getConfigurations(false).onStart {
        // Runs after the Idle below is set. On a screen's frame clock it waits a frame, so the screen
        // takes the Idle before a result that comes at once (the cached config).
        currentCoroutineContext()[MonotonicFrameClock]?.withFrameNanos { }
    }.onStart {
        // Set before fetching starts, clearing any earlier result.
        viewModel.draftState.value = Resource(state = ResourceStatus.Idle)
    }.catch { error ->
        viewModel.draftState.value =
            Resource(state = ResourceStatus.Failed, exception = error)
    }.collect { result ->
        viewModel.draftState.value =
            Resource(state = ResourceStatus.Succeeded, data = result)
    }
}
