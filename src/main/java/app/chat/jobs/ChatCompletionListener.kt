/*
 * Handles a MediaPlayer's playback-finished event by updating one of two view models, chosen by
 * kind: 0 stops the recorder state and halts and rebases its timer, while any other value flips
 * the playback flag.
 */
package app.chat.jobs

import android.media.MediaPlayer
import android.os.SystemClock
import androidx.lifecycle.ViewModel

class ChatCompletionListener(val target: ViewModel, val kind: Int) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer?) {
        when (kind) {
            0 -> {
                // Kind 0 requires target to be the recorder view model, and any other type makes
                // this cast throw.
                val vm = target as com.pridefen.fanniapp.worker.requests.chat.viewmodel.AudioRecorderViewModel
                vm.state.value = com.pridefen.fanniapp.worker.requests.chat.viewmodel.AudioRecorderViewModel.RecordingState.STOP_RECORDING
                vm.timer?.stop()
                vm.timer?.base = SystemClock.elapsedRealtime()
            }
            else -> {
                val vm = target as com.pridefen.fanniapp.worker.requests.chat.viewmodel.AudioViewModel
                // This inverts the flag rather than setting it, so a true value becomes false and
                // a false value becomes true.
                vm.isPlaying.value = !vm.isPlaying.value
            }
        }
    }
}
