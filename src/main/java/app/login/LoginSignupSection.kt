/*
 * Renders a centered, tappable sign-up title with a primary-colored 1 dp divider under it, and
 * tapping the title passes a fixed registration page address to openUrl with the current Activity.
 */
package app.login

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.contentColumnModifier
import app.ui.openUrl
import app.support2.AppTheme
import com.pridefen.fanniapp.worker.R

@Composable
fun LoginSignupSection() {
    // The cast throws ClassCastException when the composition's context is not an Activity, for
    // example in a preview or a wrapped context.
    val context = LocalContext.current as Activity
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The outer column spans the full width with 32 dp vertical padding, while this inner
        // column takes its width from contentColumnModifier and centers the title and divider.
        Column(
            modifier = contentColumnModifier(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.login_signup_button_title),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        openUrl(context,"https://www.worker-portal.example/worker-unactive-register.html")
                    },
                color = colorResource(AppTheme.colorScheme.primary),
                style = AppTheme.typography.body
            )

            Spacer(modifier = Modifier.height(6.dp))

            // The 16 dp horizontal padding matches the title's inset.
            Divider(modifier = Modifier.padding(horizontal = 16.dp) ,
                color = colorResource(AppTheme.colorScheme.primary),
                thickness = 1.dp )

        }
    }
}
