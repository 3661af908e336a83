/*
 * Builds RowScope label lambdas for buttons, each combining a string resource with the current
 * subtitle1 style from AppTheme.typographyState and a text color resource from
 * ProviderHolder.LocalColorScheme. They read these at composition, so labels pick up theme changes
 * on recomposition.
 */
package app.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.pridefen.fanniapp.worker.R
import app.support2.AppTheme
import app.support2.ProviderHolder

/**
 * Text slots for the chat screen's text buttons.
 */
object ChatButtonStyles {
    /**
     * The three lambdas differ only in their string resource, so a style or color change has to be
     * made in all three to keep the buttons consistent.
     */
    val SendButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.chat_send_button_title),
            style = AppTheme.typographyState.current.subtitle1,
            color = colorResource(ProviderHolder.LocalColorScheme.current.textColorRes())
        )
    }

    val CancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            style = AppTheme.typographyState.current.subtitle1,
            color = colorResource(ProviderHolder.LocalColorScheme.current.textColorRes())
        )
    }

    val AudioResetButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.chat_audio_reset),
            style = AppTheme.typographyState.current.subtitle1,
            color = colorResource(ProviderHolder.LocalColorScheme.current.textColorRes())
        )
    }
}
