/*
 * Holds three button-content lambdas. Each is a RowScope composable that draws one label through
 * ButtonLabel, so all three share the same accent color and button text style from the composition
 * locals.
 */
package app.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.support2.LocalColorScheme
import app.support2.LocalTypography
import com.pridefen.fanniapp.worker.R

/**
 * Labels of the voice-note dialog's buttons: send the recording, close the dialog, delete the
 * recording.
 */
internal object AudioRecorderComposables {
    val uploadButtonContent: (@Composable RowScope.() -> Unit) = {
        ButtonLabel(R.string.chat_send_button_title)
    }

    val dismissButtonContent: (@Composable RowScope.() -> Unit) = {
        ButtonLabel(R.string.cancel)
    }

    val releaseButtonContent: (@Composable RowScope.() -> Unit) = {
        ButtonLabel(R.string.chat_audio_reset)
    }

    /**
     * Reads the string, color and typography during composition, so a theme change through
     * LocalColorScheme or LocalTypography restyles all three labels.
     */
    @Composable
    private fun ButtonLabel(textId: Int) {
        Text(
            text = stringResource(id = textId),
            color = colorResource(LocalColorScheme.current.accentColor()),
            style = LocalTypography.current.button
        )
    }
}
