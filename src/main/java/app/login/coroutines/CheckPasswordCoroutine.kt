/*
 * Sends a password check for the phone number and mirrors its progress into the view model's
 * loginState. It writes Loading when collection starts, Succeeded with each emitted value, and
 * Failed with the caught error.
 */
package app.login.coroutines

import app.model.AppException
import com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

class CheckPasswordCoroutine(
    private val viewModel: LoginViewModel,
    private val phone: String
) {

    suspend fun run() {
        // The prefix is joined to the phone exactly as passed in, with no trimming or checking
        // here.
        viewModel.loginUseCase.api.checkPassword("966" + phone)
            .onStart {
                viewModel.loginState.value = Resource(ResourceStatus.Loading)
            }
            .catch {
                // Error code "406" from the server sets the flag on the view model
                if ((it as? AppException)?.code == "406") {
                    viewModel.isRefreshing = true
                }
                // isRefreshing is set before Failed is written, so anything reacting to loginState
                // already sees the flag.
                viewModel.loginState.value = Resource(ResourceStatus.Failed, exception = it)
            }
            .collect {
                viewModel.loginState.value = Resource(ResourceStatus.Succeeded, it)
            }
    }

}
