/*
 * Chooses a Material icon from the recorder view model's current state and draws it padded and
 * tinted with the theme's icon color. The mapping runs from mic to stop to play, with pause as the
 * fallback.
 */
package app.chat.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.AudioRecorderViewModel

@Composable
fun AudioRecorderButtonContent(viewModel: AudioRecorderViewModel) {
    val state = viewModel.state
    // Any state other than INITIAL, RECORDING or STOP_RECORDING gets the pause icon through the
    // else branch.
    val icon = when (state.value) {
        AudioRecorderViewModel.RecordingState.INITIAL -> Icons.Filled.Mic
        AudioRecorderViewModel.RecordingState.RECORDING -> Icons.Filled.Stop
        AudioRecorderViewModel.RecordingState.STOP_RECORDING -> Icons.Filled.PlayArrow
        else -> Icons.Filled.Pause
    }
    // The tint comes from the color scheme held in the ProviderHolder composition local, so it
    // follows the active theme.
    Icon(
        imageVector = icon,
        contentDescription = "upload",
        modifier = Modifier.padding(8.dp),
        tint = colorResource(ProviderHolder.LocalColorScheme.current.iconColor())
    )
}
