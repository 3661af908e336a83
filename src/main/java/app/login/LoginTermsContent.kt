/*
 * Draws the terms row: a toggle switch followed by a tappable terms title that opens the terms
 * page in a browser. The toggle reads and writes viewModel.isPhoneValid, the same state that
 * LoginCodeButton requires, so switching it off disables login and switching it on enables it,
 * given a four-character country code. Colours come from the current colour scheme, and the title
 * text uses the theme's subBody style.
 */
package app.login

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel
import app.ui.openUrl
import app.ui.widget.Toggle as ToggleSwitch
import app.support2.LocalColorScheme
import app.support2.AppTheme
import app.ui.widget.ToggleColors
import androidx.compose.ui.res.stringResource
import com.pridefen.fanniapp.worker.R

@Composable
fun TermsContent(viewModel: LoginViewModel = viewModel()) {
    // The cast throws if this composable is hosted in a context that is not an Activity; openUrl
    // needs the activity.
    val activity = LocalContext.current as Activity
    val colorScheme = LocalColorScheme.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Checked state mirrors isPhoneValid on every recomposition, so a change made elsewhere is
        // shown here too.
        ToggleSwitch(
            checked = viewModel.isPhoneValid.value,
            modifier = Modifier.background(colorResource(colorScheme.background), RectangleShape),
            onCheckedChange = { viewModel.isPhoneValid.value = it },
            colors = ToggleColors.defaults(
                colorResource(colorScheme.primary),
                colorResource(colorScheme.secondary),
                colorResource(colorScheme.background),
            ),
        )

        Text(
            text = stringResource(R.string.login_terms_title),
            style = AppTheme.typographyState.current.subBody,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                ) {
                    // The page opens with the activity as its context each time the title is
                    // tapped.
                    openUrl(activity, "http://portal.example/worker-terms.html")
                },
            color = colorResource(colorScheme.primary),
        )
    }
}
