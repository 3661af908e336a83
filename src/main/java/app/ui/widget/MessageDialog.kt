/*
 * Shows a modal dialog with a title, a message and one or two centered text buttons, styled from
 * the app's composition locals. Back press, outside taps and dismiss requests do nothing, so the
 * dialog leaves the screen only when the caller stops composing it. The buttons just invoke the
 * caller's callbacks and never hide the dialog themselves.
 */
package app.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.support2.LocalAppColors
import app.support2.LocalTypography

@Composable
fun show(
        message: String,
        title: String,
        buttonPositiveTitle: String,
        buttonNegativeTitle: String? = null,
        onNegativeClick: (() -> Unit)? = null,
        onPositiveClick: () -> Unit
) {
    // The empty dismiss handler and both disabled properties mean the user can only react through
    // a button, and the caller's composition decides when the dialog goes away.
    Dialog(
            onDismissRequest = {},
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        // LocalAppColors fields are passed to colorResource, so they hold color resource IDs
        // resolved against the current resources rather than ready colors.
        Column(
                Modifier
                        .background(colorResource(LocalAppColors.current.surfaceVariant))
                        .padding(16.dp),
        ) {
            Text(
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                    text = title,
                    style = LocalTypography.current.body,
                    color = colorResource(LocalAppColors.current.onSurfaceVariant),
            )
            Spacer(Modifier.size(16.dp))
            Text(
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                    text = message,
                    style = LocalTypography.current.subBody,
                    color = colorResource(LocalAppColors.current.onSurfaceVariant),
            )
            // This 32 dp gap is twice the one above, which separates the text block from the
            // button row more strongly than the title from the message.
            Spacer(Modifier.size(32.dp))
            Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
            ) {
                // The positive button is always placed first in the centered row, so when the
                // negative button is present it follows after a 16 dp spacer.
                TextButton(
                        onClick = onPositiveClick,
                        modifier = Modifier.padding(horizontal = 16.dp)
                ) {
                    Text(
                            text = buttonPositiveTitle,
                    )
                }
                // The negative button and its spacer appear only when both its title and its
                // callback are given. Passing just one of them shows the positive button alone,
                // centered.
                if (onNegativeClick != null && buttonNegativeTitle != null) {
                    Spacer(Modifier.size(16.dp))
                    TextButton(
                            onClick = onNegativeClick,
                            modifier = Modifier
                    ) {
                        Text(
                                text = buttonNegativeTitle,
                        )
                    }
                }
            }
        }
    }
}
