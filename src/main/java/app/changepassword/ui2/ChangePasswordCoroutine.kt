package app.changepassword.ui2

import com.pridefen.fanniapp.worker.changepassword.viewmodel.ChangePasswordViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

/**
 * Sends the three password fields (the user is the cached one); the outcome goes to uiState,
 * which ChangePasswordState shows.
 */
class ChangePasswordCoroutine(
    private val model: ChangePasswordViewModel,
) {

    suspend fun run() {
        model.repository.repository
            .changePassword(model.oldPassword.value, model.newPassword.value, model.confirmPassword.value)
            .onStart {
                model.uiState.value = Resource(ResourceStatus.Loading)
            }
            .catch {
                model.uiState.value = Resource(ResourceStatus.Failed, exception = it)
            }
            .collect {
                model.uiState.value = Resource(ResourceStatus.Succeeded, it)
            }
    }

}
