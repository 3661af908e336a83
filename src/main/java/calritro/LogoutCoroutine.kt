/*
 * Runs the session logout flow and mirrors its progress into the view model's uiState, ending in
 * Succeeded with each emitted value or in Failed. Each emission also sends a "logout" tracking
 * event with an empty map.
 */
package calritro

import androidx.lifecycle.viewModelScope
import com.pridefen.fanniapp.worker.more.viewmodel.MoreViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resource.Resource
import resource.ResourceStatus

class LogoutCoroutine(private val viewModel: MoreViewModel) {
    suspend fun run() {
        // Loading is shown before logout starts. Any upstream failure becomes Failed, so run()
        // returns normally instead of throwing.
        viewModel.userRepository.session.logout()
            .onStart {
                viewModel.uiState.value = Resource(ResourceStatus.Loading)
            }
            .catch { throwable ->
                viewModel.uiState.value = Resource(ResourceStatus.Failed, exception = throwable)
            }
            .collect(object : FlowCollector<String?> {
                override suspend fun emit(value: String?) {
                    // Tracking runs in a separate coroutine on viewModelScope, so emit does not
                    // wait for it and Succeeded is set at once. A failure inside it is not handled
                    // by the catch above.
                    viewModel.viewModelScope.launch {
                        val map = hashMapOf<String, String>()
                        viewModel.preferences.track("logout", map)
                    }

                    // The emitted string, which may be null, becomes the Succeeded payload.
                    viewModel.uiState.value = Resource(ResourceStatus.Succeeded, value)
                }

            })
    }
}
