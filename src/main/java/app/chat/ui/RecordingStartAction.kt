/*
 * Binds a view model, activity and request id into a no-argument function. Each call forwards them
 * to AudioRecorderWidget.toggleRecording.
 */
package app.chat.ui

import android.app.Activity
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.AudioRecorderViewModel

class RecordingStartAction(
    private val model: AudioRecorderViewModel,
    private val activity: Activity,
    private val requestId: String
) : () -> Unit {
    override fun invoke() {
        AudioRecorderWidget.toggleRecording(model, activity, requestId)
    }
}
