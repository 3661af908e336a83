/*
 * Packages the recorder view model's reset as a () -> Unit callback.
 */
package app.chat.ui

import com.pridefen.fanniapp.worker.requests.chat.viewmodel.AudioRecorderViewModel

class ReleaseRecorderAction(private val viewModel: AudioRecorderViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.reset()
    }
}
