/*
 * Collects the repository's configuration flow and mirrors its progress into events as a Resource:
 * Idle on start, Failed on an upstream error, Succeeded for each emitted value.
 */
package app.profile.tasks

import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

internal suspend fun ProfileViewModel.loadConfigurations() {
    sessionManager.repository.getConfigurations(false)
        .onStart {
            events.value = Resource(state = ResourceStatus.Idle)
        }.catch { error ->
            events.value = Resource(state = ResourceStatus.Failed, exception = error)
        }.collect {
            // Runs once per emission, so a multi-value flow overwrites events each time.
            events.value = Resource(state = ResourceStatus.Succeeded, data = it)
        }
}
