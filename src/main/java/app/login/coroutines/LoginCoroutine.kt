/*
 * Sends a login request with the prefixed phone and the view model's country code. It reports
 * Loading, Succeeded or Failed through resendState rather than loginState.
 */
package app.login.coroutines

import com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

class LoginCoroutine(
    private val viewModel: LoginViewModel,
    private val phone: String,
) {

    suspend fun run() {
        // The country code is read once, before the request starts, so later changes don't affect
        // this call.
        val value = viewModel.countryCode.value
        viewModel.userRepository.api
            .login("966" + phone, value)
            .onStart {
                viewModel.resendState.value = Resource(ResourceStatus.Loading)
            }
            .catch {
                viewModel.resendState.value = Resource(ResourceStatus.Failed, exception = it)
            }
            .collect {
                viewModel.resendState.value = Resource(ResourceStatus.Succeeded, it)
            }

    }

}
