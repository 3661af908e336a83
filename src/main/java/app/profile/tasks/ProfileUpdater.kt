/*
 * Sends an account update built from the view model's current profile, about and email state plus
 * the new name, and publishes the outcome in uiState as a Resource.
 */
package app.profile.tasks

import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

internal suspend fun ProfileViewModel.updateProfile(newName:String) {
    // The state values are read once, when this call builds the flow, and only the first element
    // of profileState and aboutState is sent.
    profileUseCase.repository.updateUserAccount(
        profileState.value.first,
        aboutState.value.first,
        newName,
        emailState.value
    )
        .onStart {
            uiState.value =
                Resource(state = ResourceStatus.Idle)
        }
        .catch { error ->
            uiState.value =
                Resource(state = ResourceStatus.Failed, exception = error)
        }
        .collect { data ->
            uiState.value = Resource(state = ResourceStatus.Succeeded, data = data)
        }
}
