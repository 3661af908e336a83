package app.chat.jobs

import com.pridefen.fanniapp.worker.requests.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.flow.FlowCollector

class SaveRequestIdJob(
    private val viewModel: ChatViewModel,
    private val requestId: String
) {
    suspend operator fun invoke() {
        viewModel.chatRepository.api.observeRequestUpdates(requestId)
            .collect(SaveRequestIdCollector(viewModel, requestId))
    }

    /**
     * Runs once the request id is saved, and checks again whether the request is the active one.
     */
    class SaveRequestIdCollector(private val viewModel: ChatViewModel, private val requestId:String) :
        FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            viewModel.isCurrentRequestActive(requestId)
        }

    }
}
