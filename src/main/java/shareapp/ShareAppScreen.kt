/*
 * Renders the share-app screen as a single composable: a logo, the app description, a share
 * prompt, a call line whose number starts dialling through the activity, and a button that shares
 * a registration link built from workerId. Strings, colours and type styles all come from
 * resources and AppTheme. The hosting Activity is read from LocalContext once and used by both the
 * dial and the share click handlers.
 */
package shareapp

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.support2.AppTheme
import app.ui.dialNumber
import com.pridefen.fanniapp.worker.R
import androidx.compose.foundation.shape.RoundedCornerShape

object ShareAppScreen {
    /**
     * workerId defaults to null; when it is absent, orEmpty leaves the shared link ending at id=
     * with no value after it.
     */
    @Composable
    fun ShareAppContent(workerId: String? = null) {
        // The composition's context must be an Activity, or this cast throws ClassCastException;
        // the captured activity is later used by both click handlers.
        val activity = LocalContext.current as Activity
        // Children stack from the top inside a 16dp inset. The texts fill the width, so horizontal
        // centring visibly affects only the logo and the call Row, whose plain Modifier makes it
        // wrap its content.
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Image(painter = painterResource(id = R.drawable.fenrano_logo),
                contentDescription = "",
                modifier = Modifier.size(100.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.app_description),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(AppTheme.colorScheme.text),
                style = AppTheme.typography.subtitle1
            )
            // Vertical gaps are 16dp after the logo, 24dp before the share message and 8dp before
            // the call line, which keeps the prompt grouped with the number below it.
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(id = R.string.share_app_message),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(AppTheme.colorScheme.text),
                style = AppTheme.typography.subtitle1
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    text = stringResource(id = R.string.share_app_call_us_message),
                    color = colorResource(AppTheme.colorScheme.text),
                    style = AppTheme.typography.subtitle1
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The same literal is shown here and dialled below, so both must change together;
                // remember keeps one interaction source across recompositions.
                Text(
                    text = "0123456789",
                    // No ripple on the phone number
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        activity.dialNumber("0123456789")
                    },
                    color = colorResource(AppTheme.colorScheme.accent),
                    style = AppTheme.typography.subtitle1
                )
            }

            // A further 16dp separates the call line from the button, whose own 24dp modifier
            // padding insets it again from the column's edges.
            Spacer(modifier = Modifier.height(16.dp))
            // Sends the register link with the worker's id as plain text through ACTION_SEND with
            // no chooser, so the system resolves the handler. If no installed app accepts
            // text/plain, startActivity throws ActivityNotFoundException. The button background
            // uses the theme's text colour, while its label uses buttonText.
            Button(onClick = {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, "http://share.example/register.html?id=" + workerId.orEmpty())
                intent.type = "text/plain"
                activity.startActivity(intent)
                             },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                shape = RoundedCornerShape(24.dp),
                content = ShareAppComposables.shareButtonContent,
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(AppTheme.colorScheme.text))
            )

        }
    }
}
