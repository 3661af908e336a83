/*
 * Click handler for the active-chat warning dialog that flips the dialog's visibility, marks the
 * view model active, then launches SaveRequestIdJob on the view model's scope.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.ChatViewModel
import app.chat.jobs.SaveRequestIdJob
import kotlinx.coroutines.launch

class ActiveChatWarningConfirm(
    private val showDialogState:MutableState<Boolean>,
    private val viewModel: ChatViewModel,
    private val requestId: String
) : (()->Unit) {
    override fun invoke() {
        // Toggling rather than setting false still closes the dialog, since the button is only
        // clickable while it is shown.
        showDialogState.value = !showDialogState.value
        viewModel.activeState.value = true
        viewModel.viewModelScope.launch {
            SaveRequestIdJob(viewModel,requestId)()
        }
    }
}
