/*
 * Fetches the chat feature flag and, for each chat value received, fetches the call flag, writing
 * both into the view model's state holders. Because the call flow is collected inside the chat
 * collector, the next chat value is only handled after the call flow completes.
 */
package app.requests.coroutines

import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import resource.Resource
import resource.ResourceStatus

internal class ChatAndCallFeatureCheck(viewModel: RequestsViewModel) {
    private var smViewModel = viewModel

    suspend fun invoke() {
        smViewModel.resourceProvider.featureRepository.getChatFeature()
            .catch {
                // When the chat flow fails, chat is set to disabled and call to enabled, both as
                // Succeeded, and the call repository is never queried.
                smViewModel.chatFeatureState.value =
                    Resource(state = ResourceStatus.Succeeded, data = false)
                smViewModel.callFeatureState.value =
                    Resource(state = ResourceStatus.Succeeded, data = true)
            }.collect { isChatEnabled ->
                emitChatState(isChatEnabled)
        }
    }

    // The call flag is only fetched once a chat flag has been received.
    private suspend fun emitChatState(isChatEnabled: Boolean) {
        // Chat state is set before the call flow is collected, so it is visible while the call
        // lookup is still running.
        smViewModel.chatFeatureState.value =
            Resource(state = ResourceStatus.Succeeded, data = isChatEnabled)

        smViewModel.resourceProvider.featureRepository
            .getCallFeature()
            .catch {
                // A call flow error only marks call as disabled; the chat value already set stays.
                smViewModel.callFeatureState.value =
                    Resource(state = ResourceStatus.Succeeded, data = false)
            }.collect { isCallEnabled ->
                smViewModel.callFeatureState.value =
                    Resource(state = ResourceStatus.Succeeded, data = isCallEnabled)
            }
    }
}
