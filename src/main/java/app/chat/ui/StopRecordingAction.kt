/*
 * Ends a recording. It flips the shared recording flag, and only when the view model reports an
 * active recording does it deliver the file at fileName as a file Uri and clear the recorder.
 */
package app.chat.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.AudioRecorderViewModel
import java.io.File

class StopRecordingAction(
    private val recordingState: MutableState<Boolean>,
    private val viewModel: AudioRecorderViewModel,
    private val onRecorded: (Uri) -> Unit,
    private val fileName: String
) : () -> Unit {
    override fun invoke() {
        // The flag flips on every call, even when nothing is recording.
        recordingState.value = !recordingState.value
        if (viewModel.isRecording) {
            val uri = Uri.fromFile(File(fileName))
            onRecorded(uri)
            viewModel.isRecording = false
            viewModel.reset()
        }
    }
}
