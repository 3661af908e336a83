/*
 * Fetches the worker details, which take no arguments, and publishes progress on verifyState as
 * Loading, Succeeded or Failed.
 */
package app.login.coroutines

import com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

class WorkerDetailsCoroutine(
    private val viewModel: LoginViewModel,
) {

    /**
     * run suspends until the flow completes; nothing here cancels an earlier run that writes to
     * the same state.
     */
    suspend fun run() {
        viewModel.workerDetailsUseCase.api.getWorkerDetails()
            .onStart {
                viewModel.verifyState.value = Resource(ResourceStatus.Loading)
            }
            .catch {
                viewModel.verifyState.value = Resource(ResourceStatus.Failed, exception = it)
            }.collect {
                viewModel.verifyState.value = Resource(ResourceStatus.Succeeded, it)
            }
    }

}
