/*
 * Renders a read-only password row that shows a fixed masked value with an icon at its end edge,
 * and opens the change-password activity when tapped. The composable takes the current context as
 * an Activity and passes it to a private click handler, which builds the intent and adds a
 * navigation flag extra. The text field is disabled, so the surrounding Box's clickable modifier
 * handles the taps instead of the field.
 */
package app.profile.ui

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTypography
import app.support2.appTextFieldColors as passwordFieldColors
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.changepassword.view.activity.ChangePasswordActivity

@Composable
fun PasswordRow() {
    // The cast requires that the composition be hosted by an Activity, and otherwise throws
    // ClassCastException; the Activity is what onClick later calls startActivity on.
    val context = LocalContext.current as Activity

    Column(modifier = Modifier.fillMaxWidth()) {
        // The whole row opens the change-password screen, without a ripple
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onClick(context) }
                )
        ) {
            // Disabled with an empty change lambda, so the field never takes focus or input, and
            // the constant "****" is shown whatever the real password is.
            TextField(
                value         = "****",
                onValueChange = {},
                modifier      = Modifier.fillMaxWidth(),
                enabled       = false,
                textStyle     = LocalAppTypography.current.fieldText,
                singleLine    = true,
                colors        = passwordFieldColors()
            )

            // Declared after the field in the same Box, so it is drawn over the field's end edge
            // rather than beside it.
            Image(
                painter            = painterResource(R.drawable.ic_profile_password),
                contentDescription = "",
                modifier           = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(horizontal = 16.dp),
                contentScale       = ContentScale.Inside
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
    }
}

private fun onClick(context: Activity) {
    context.startActivity(
        Intent(context, ChangePasswordActivity::class.java)
            .apply {
                // The boolean extra marks this launch as coming from the profile row, and the
                // receiving activity must read the same key.
                putExtra("NAVIGATED_FROM", true)
            }
    )
}
