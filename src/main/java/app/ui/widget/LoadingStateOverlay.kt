package app.ui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * While [uploadFlag] is raised, a dialog with the spinner covers the screen; back and outside
 * taps do not close it. Screens call it as LoadingStateOverlay(flag),
 * LoadingStateOverlay.showLoadingState(flag) or showLoadingState(flag).
 */
object LoadingStateOverlay {
    @Composable
    operator fun invoke(uploadFlag: UploadFlag) = showLoadingState(uploadFlag)

    @Composable
    fun showLoadingState(uploadFlag: UploadFlag) {
        if (uploadFlag.value) {
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
            ) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    StateIndicator()
                }
            }
        }
    }
}

@Composable
fun showLoadingState(uploadFlag: UploadFlag) = LoadingStateOverlay.showLoadingState(uploadFlag)
