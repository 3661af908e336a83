/*
 * Shows a modal dialog that cannot be dismissed while the caller's Boolean state is true, and
 * closes it only through its button. The caller owns the MutableState. The OK button flips that
 * state through a remembered ToggleDialogAction. Because the whole Dialog sits inside the state
 * check, setting the state to false removes the dialog from composition on the next recomposition.
 */
package notifications.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * - This is the UI for a custom dialog.
 * - It displays an icon, the given title and a button that toggles [showCustomDialog].
 * - Dismiss requests are ignored.
 */
@Composable
fun customDialog(title: String, iconResId: Int, showCustomDialog: MutableState<Boolean>) {

    // Reading value here subscribes this composable to the state, so any write, from the button or
    // from the caller, recomposes it and shows or removes the dialog.
    if (showCustomDialog.value) {
        // NoOpAction is combined with both DialogProperties flags set to false, so neither a back
        // press nor a tap outside has any effect.
        Dialog(
            onDismissRequest = NoOpAction,
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            Column(
                modifier = Modifier
                    .background(colorResource(LocalAppColors.current.background), RectangleShape)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // ContentScale.Inside shrinks the icon to fit if it is larger than its bounds but
                // never enlarges it.
                Image(
                    painter = painterResource(id = iconResId),
                    contentDescription = "",
                    modifier = Modifier,
                    contentScale = ContentScale.Inside
                )
                Spacer(modifier = Modifier.height(32.dp))
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(LocalAppColors.current.primaryText),
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.body
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Keyed on the state object, so the same action instance is reused across
                // recompositions. The dialog is only shown while the value is true, so a click
                // turns true into false and the dialog disappears.
                Button(
                    onClick = remember(showCustomDialog) { ToggleDialogAction(showCustomDialog) },
                    modifier = Modifier
                ) {
                    Text(text = "OK")
                }
            }
        }
    }
}
