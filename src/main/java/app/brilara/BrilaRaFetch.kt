/*
 * Collects the repository's statistics flow and mirrors its progress into brilaRaState: Idle when
 * collection starts, Failed with the thrown exception, and Succeeded with the data for each
 * emitted value, so the last write wins.
 */
package app.brilara

import com.pridefen.fanniapp.worker.brilara.viewmodel.BrilaRaViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

class BrilaRaFetch(
    private val viewModel: BrilaRaViewModel,
) {
    /**
     * Suspends until the flow completes; catch only sees upstream errors, so a failure thrown
     * inside collect propagates to the caller.
     */
    operator suspend fun invoke() {
        viewModel
            .brilaRaUseCase
            .repository
            .getStatistics()
            .onStart {
                viewModel.brilaRaState.value =
                    Resource(
                        state = ResourceStatus.Idle,
                    )
            }.catch { exception ->
                viewModel.brilaRaState.value =
                    Resource(
                        state = ResourceStatus.Failed,
                        exception = exception,
                    )
            }.collect { statistics ->
                viewModel.brilaRaState.value =
                    Resource(
                        state = ResourceStatus.Succeeded,
                        data = statistics,
                    )
            }
    }
}
