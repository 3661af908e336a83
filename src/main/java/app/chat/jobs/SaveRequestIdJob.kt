package app.chat.jobs

import com.pridefen.fanniapp.worker.requests.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.flow.FlowCollector

class SaveRequestIdJob(
    private val viewModel: ChatViewModel,
    private val requestId: String
) {
    suspend operator fun invoke() {
        viewModel.userRepository.api.checkRequestActive(requestId)
            .collect(SaveRequestIdCollector(viewModel, requestId))
    }

    /**
     * Runs once per value the active-check flow emits. The emitted Boolean is not passed on, only
     * requestId.
     */
    class SaveRequestIdCollector(private val viewModel: ChatViewModel, private val requestId:String) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            viewModel.isCurrentRequestActive(requestId)
        }

    }
}
