/*
 * Flips a shared Compose Boolean state on each call, so its readers recompose.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState

class ToggleRecordingStateAction(private val recordingState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        recordingState.value = !recordingState.value
    }
}
