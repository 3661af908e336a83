/*
 * Builds the full-screen notice shown when an account is suspended. A coloured header bar from
 * showMessage sits on top, followed by a centred column with a tinted logo and the title text. A
 * bottom-aligned button, whose content comes from CallButtonHolder, sits below them. Pressing the
 * button hands a support chat link to openUrl on the hosting Activity.
 */
package app.suspended

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pridefen.fanniapp.worker.R
import app.support2.AppTheme
import app.support2.ProviderHolder
import app.ui.openUrl

@Composable
internal fun suspendedAccountScreen() {
    // The cast throws ClassCastException when LocalContext is not an Activity itself (for example
    // a ContextWrapper), so this screen must be composed directly inside an Activity. The captured
    // activity is used by the button's openUrl call.
    val activity = LocalContext.current as Activity

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reuses the banner composable with the app-name string resource, giving a full-width 64
        // dp bar in the primary colour above the content.
        showMessage(R.string.app_name_internal)
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // ColorFilter.tint recolours the whole drawable with the provider's iconTint colour,
            // so the drawable's own colours do not show.
            Image(
                painter = painterResource(id = R.drawable.ic_suspended_logo),
                contentDescription = "",
                modifier = Modifier.size(120.dp),
                contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(colorResource(ProviderHolder.providerState.current.iconTint))
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.account_suspended_title),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                color = colorResource(ProviderHolder.providerState.current.primary),
                textAlign = TextAlign.Center,
                style = AppTheme.typographyState.current.h6
            )
            // fillMaxSize lets this inner column take all the height its parent allows, which is
            // what lets Arrangement.Bottom push the button towards the bottom of the screen.
            Column(
                modifier = Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Opens a WhatsApp chat with support
                Button(
                    onClick = { activity.openUrl("https://api.whatsapp.com/send/?phone=15555550100") },
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(ProviderHolder.providerState.current.primary)
                    ),
                    content = CallButtonHolder.callButtonContent
                )
            }
        }
    }
}
