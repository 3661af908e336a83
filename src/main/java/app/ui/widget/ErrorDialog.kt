/*
 * Renders a centred error block: the message text above a text button, in the theme's onSurface
 * and primary colours. The object's invoke and the top-level showErrorDialog both forward to
 * ErrorDialog.showErrorDialog, so all layout and styling live in that one body.
 */
package app.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import app.support2.AppTheme
import app.support2.ProviderHolder

/**
 * The error block of a screen whose load failed: the message and a button (usually "retry").
 * Called as ErrorDialog(...), ErrorDialog.showErrorDialog(...) or showErrorDialog(...).
 */
object ErrorDialog {
    /**
     * The operator invoke lets the object be called like a function. All arguments pass through
     * unchanged.
     */
    @Composable
    operator fun invoke(
        modifier: Modifier = Modifier,
        message: String,
        buttonTitle: String,
        onClick: () -> Unit,
    ) = showErrorDialog(modifier, message, buttonTitle, onClick)

    @Composable
    fun showErrorDialog(
        modifier: Modifier = Modifier,
        message: String,
        buttonTitle: String,
        onClick: () -> Unit,
    ) {
        // The caller's modifier sets the block's size. Centring happens only inside that space, so
        // the block sits mid-screen only if it is given, for example, fillMaxSize.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Colours and text styles are read from the composition locals at the call site, so
            // the nearest provider decides them.
            Text(
                text = message,
                color = colorResource(ProviderHolder.providerState.current.onSurface),
                style = AppTheme.typographyState.current.subBody,
                textAlign = TextAlign.Center,
            )
            // onClick runs on every tap. The block stays on screen until the caller stops
            // composing it.
            TextButton(onClick = onClick) {
                Text(
                    text = buttonTitle,
                    color = colorResource(ProviderHolder.providerState.current.primary),
                    style = AppTheme.typographyState.current.subtitle1,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Lets screens call showErrorDialog without the object prefix.
 */
@Composable
fun showErrorDialog(
    modifier: Modifier = Modifier,
    message: String,
    buttonTitle: String,
    onClick: () -> Unit,
) = ErrorDialog.showErrorDialog(modifier, message, buttonTitle, onClick)
