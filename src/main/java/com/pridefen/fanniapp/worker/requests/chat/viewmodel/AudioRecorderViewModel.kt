/*
 * Keeps the voice recorder's state for a Compose screen. startRecording builds an AAC recorder
 * that writes to the given file path and sets state to RECORDING. reset and onCleared release the
 * recorder and player. The UI may set the timer, which runs alongside recording.
 */
package com.pridefen.fanniapp.worker.requests.chat.viewmodel

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
import android.widget.Chronometer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import java.io.IOException

class AudioRecorderViewModel : ViewModel() {
    var recorder: MediaRecorder? = null

    var player: MediaPlayer? = null

    var isRecording: Boolean = false
    var timer: Chronometer? = null
    val state = mutableStateOf(RecordingState.INITIAL)

    enum class RecordingState {
        INITIAL,
        RECORDING,
        STOP_RECORDING,
        PLAYING,
        STOP_PLAYING,

    }

    fun reset() {
        state.value = RecordingState.INITIAL

        recorder?.release()
        player?.release()

        recorder = null
        player = null

        timer?.stop()
        // Setting the base to now makes the chronometer read zero when it next starts.
        timer?.base = SystemClock.elapsedRealtime()

    }

    fun startRecording(context: Context, fileName: String) {
        state.value = RecordingState.RECORDING
        timer?.start()
        // An earlier recorder is released first so it doesn't keep holding the microphone.
        this.recorder?.release()
        this.recorder = null
        // The Context constructor exists from API 31 (S). Older releases use the no-argument one.
        val recorder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                MediaRecorder(context)
            } else {
                MediaRecorder()
            }
        recorder.apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            setOutputFile(fileName)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

            // If prepare fails, this rolls back state and timer and returns early, so the field
            // stays null.
            try {
                prepare()
            } catch (e: IOException) {
                e.printStackTrace()
                release()
                state.value = RecordingState.INITIAL
                timer?.stop()
                return
            }
            start()
        }
        this.recorder = recorder


    }

    override fun onCleared() {
        recorder?.release()
        player?.release()
        recorder = null
        player = null
        super.onCleared()
    }

}
