/*
 * Shows a modal instruction dialog while the caller's showDialog state is true, with centred text
 * and a single apply button. The caller owns that state. The dialog reads it to decide whether to
 * render, and the button flips it before the optional onDismiss callback runs. The button is the
 * only way to close the dialog.
 */
package app.requests.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.pridefen.fanniapp.worker.R
import theme.LocalAppColors
import theme.LocalAppTypography
import app.ui.dialogBackground

/**
 * Dialog with the apply-request instruction, shown while [showDialog] is true.
 * Its button toggles [showDialog] and then calls [onDismiss].
 * @param onDismiss called after the button was pressed
 * @param showDialog whether the dialog is visible
 */
@Composable
fun ApplyRequestDialog(onDismiss: (() -> Unit)? = null, showDialog:MutableState<Boolean>) {
    // Back press and outside taps are turned off and onDismissRequest is empty, so only the button
    // closes the dialog; when the value is false, nothing is composed.
    if (showDialog.value) Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        content = {
            Column(
                modifier = Modifier.dialogBackground().padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(16.dp))
                val instruction = stringResource(R.string.apply_request_dialog_instruction)
                Text(
                    instruction,
                    color = colorResource(LocalAppColors.current.primary),
                    style = LocalAppTypography.current.body,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)
                )
                Spacer(Modifier.height(16.dp))
                // The click lambda is remembered with showDialog and onDismiss as keys, so a new
                // lambda is built only when one of them changes.
                Button(
                    onClick = remember(showDialog, onDismiss) {
                        {
                            // The button can only be pressed while the value is true, so this
                            // toggle sets it to false and the next recomposition removes the
                            // dialog.
                            showDialog.value = !showDialog.value
                            // The callback runs after the state has been flipped, so it already
                            // sees the dialog as closed.
                            onDismiss?.invoke()
                        }
                    },
                    modifier = Modifier.padding(horizontal = 16.dp),
                    content = { Text(text = stringResource(R.string.apply)) }
                )
            }
        }
    )
}
