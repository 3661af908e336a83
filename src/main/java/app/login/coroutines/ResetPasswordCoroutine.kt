/*
 * Requests a password reset for the prefixed phone and reports its progress on otpState as
 * Loading, then Succeeded or Failed.
 */
package app.login.coroutines

import com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

class ResetPasswordCoroutine(
    private val viewModel: LoginViewModel,
    private val phone: String
) {

    suspend fun run() {
        viewModel.sessionStore.api.resetPassword("966" + phone).onStart {
            viewModel.otpState.value = Resource(ResourceStatus.Loading)
        }.catch {
            viewModel.otpState.value = Resource(ResourceStatus.Failed, exception = it)
        }.collect {
            viewModel.otpState.value = Resource(ResourceStatus.Succeeded, it)
        }
    }

}
