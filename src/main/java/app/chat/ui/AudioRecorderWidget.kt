/*
 * Shows a modal dialog for recording and replaying one voice clip and drives a four-state cycle
 * whose state lives in the view model. The dialog is composed only while the shared
 * showCustomDialog flag is true. It ignores back presses and outside taps, so the bottom buttons
 * are its only exits. Tapping the top row calls toggleRecording. That function hands INITIAL to
 * model.startRecording and moves RECORDING to STOP_RECORDING, STOP_RECORDING to PLAYING, and
 * PLAYING back to STOP_RECORDING. The recorder, player and chronometer are all held on the view
 * model, so toggleRecording reads, starts and tears them down there rather than in local state.
 */
package app.chat.ui

import android.app.Activity
import android.media.MediaPlayer
import android.net.Uri
import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.AudioRecorderViewModel
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.AudioRecorderViewModel.RecordingState
import java.io.IOException
import app.support2.LocalColorScheme
import app.support2.LocalTypography

object AudioRecorderWidget {

    @Composable
    fun AudioRecorderSheet(
        showCustomDialog: MutableState<Boolean>,
        model: AudioRecorderViewModel = viewModel(),
        onUploadAudioClickListener: ((Uri) -> Unit)
    ) {
        // The cast throws if the composable is hosted in a context that is not an Activity. The
        // activity is passed on to recording and to the chronometer factory.
        val activity = LocalContext.current as Activity
        // The path is the same on every composition, so each new recording overwrites the previous
        // clip and playback always reads that one file.
        val fileName = "${activity.externalCacheDir?.absolutePath}/audio.m4a"
        if (showCustomDialog.value) {
            // Dismiss requests from outside the dialog are ignored
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
            ) {
                Column(
                    Modifier
                        .background(colorResource(LocalColorScheme.current.backgroundColor()), RectangleShape)
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    // The source is remembered so the same instance survives recompositions.
                    // Passed with indication = null, it makes the row clickable without showing a
                    // ripple.
                    val interactionSource = remember {
                        MutableInteractionSource()
                    }
                    // A tap anywhere in this row advances the recording cycle by one step,
                    // independently of the icon button's own handler.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .clickable(interactionSource = interactionSource, indication = null) {
                                toggleRecording(model, activity, fileName)
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The button's handler is built from the same model, activity and file
                        // path as the row's click, but it is a separate object from
                        // toggleRecording.
                        IconButton(
                            onClick = RecordingStartAction(model, activity, fileName),
                            modifier = Modifier
                                .clip(CircleShape)
                                .size(32.dp)
                                .background(colorResource(LocalColorScheme.current.primaryColor()))
                                .align(Alignment.CenterVertically)
                        ) {
                            AudioRecorderButtonContent(model)
                        }
                        Spacer(Modifier.width(16.dp))
                        Text(
                            text = stringResource(
                                id = when {
                                    // Each of the four known states maps to its own title, so the
                                    // label follows model.state on every recomposition.
                                    RecordingState.INITIAL == model.state.value -> R.string.chat_start_recording_title
                                    RecordingState.RECORDING == model.state.value -> R.string.chat_recording_title
                                    RecordingState.STOP_RECORDING == model.state.value -> R.string.chat_play_title
                                    RecordingState.PLAYING == model.state.value -> R.string.chat_playing_title
                                    else -> 0
                                }
                            ),
                            color = colorResource(LocalColorScheme.current.primaryColor()),
                            style = LocalTypography.current.body
                        )
                        // The inner full-width row with End arrangement pushes the chronometer to
                        // the right edge after the title.
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                            // AndroidView calls the factory once, when it first creates the view,
                            // not on each recomposition.
                            AndroidView(factory = ChronometerFactory(activity, model))
                        }
                    }
                    Spacer(Modifier.height(32.dp))
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // All three handlers are constructed during composition and capture the
                        // current dialog flag, model, callback or file path.
                        TextButton(
                            onClick = StopRecordingAction(showCustomDialog, model, onUploadAudioClickListener, fileName),
                            modifier = Modifier,
                            content = AudioRecorderComposables.uploadButtonContent
                        )
                        TextButton(
                            onClick = ToggleRecordingStateAction(showCustomDialog),
                            modifier = Modifier,
                            content = AudioRecorderComposables.dismissButtonContent
                        )
                        TextButton(
                            onClick = ReleaseRecorderAction(model),
                            modifier = Modifier,
                            content = AudioRecorderComposables.releaseButtonContent
                        )
                    }
                }
            }
        }
    }

    /**
     * Each branch tests model.state.value, and each branch either returns or ends the function, so
     * at most one transition runs per call. A state outside the four listed leaves everything
     * unchanged.
     */
    fun toggleRecording(model: AudioRecorderViewModel, activity: Activity, fileName: String) {
        if (RecordingState.INITIAL == model.state.value) {
            model.startRecording(activity, fileName)
        } else if (RecordingState.RECORDING == model.state.value) {
            //Current state is Recording
            model.isRecording = true
            // The state is set first and the recorder is stopped, released and then nulled.
            // Nulling it keeps later calls from touching a released recorder.
            model.state.value = RecordingState.STOP_RECORDING
            if (model.recorder != null) {
                model.recorder?.stop()
                model.recorder?.release()
            }
            model.recorder = null
            model.timer?.stop()
            // Setting the base to the current elapsed realtime makes the chronometer read zero,
            // since it displays the time elapsed since its base.
            model.timer?.base = SystemClock.elapsedRealtime()

        } else if (RecordingState.STOP_RECORDING == model.state.value) {
            //Current state is Stop Recording
            //so there is no previous playing audio
            model.state.value = RecordingState.PLAYING
            // The timer starts before the player is prepared, counting from the zero base left by
            // the stop branch.
            model.timer?.start()
            // A fresh player is created for every playback because the previous one is released
            // when playback stops.
            val mediaPlayer = MediaPlayer()
            // On IOException the player is released, the state returns to STOP_RECORDING and the
            // timer is stopped and reset.
            try {
                mediaPlayer.setDataSource(fileName)
                // prepare() is synchronous, so this call blocks the calling thread until the file
                // is ready.
                mediaPlayer.prepare()
                mediaPlayer.start()
            } catch (e: IOException) {
                e.printStackTrace()
                mediaPlayer.release()
                model.state.value = RecordingState.STOP_RECORDING
                model.timer?.stop()
                model.timer?.base = SystemClock.elapsedRealtime()
                return
            }
            // The player is stored only after start() succeeds, so the PLAYING branch never
            // releases a player that failed to open.
            model.player = mediaPlayer
            // When playback ends on its own, cleanup is left to model.reset() instead of this
            // function's PLAYING branch.
            model.player?.setOnCompletionListener {
                model.reset()
            }
        } else if (RecordingState.PLAYING == model.state.value) {
            //Previously audio already playing
            model.state.value = RecordingState.STOP_RECORDING
            // Releasing and nulling the player means the next STOP_RECORDING tap builds a new one.
            model.player?.release()
            model.player = null
            model.timer?.stop()
            model.timer?.base = SystemClock.elapsedRealtime()
        }
    }
}
