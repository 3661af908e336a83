/*
 * Shows a tappable row that looks like a read-only field with a download icon at its right end.
 * Tapping anywhere on the row sends a view intent for a fixed document address to a browser. If no
 * browser can take it, nothing happens.
 */
package zalrivel.widget

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pridefen.fanniapp.worker.R
import theme.LocalAppTypography
import app.support2.appTextFieldColors

@Composable
fun ResidenceDownloadSection() {
    // The host must be an Activity because startActivity is called on it directly. Any other
    // context makes this cast throw.
    val activity = LocalContext.current as Activity
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {

        // The whole field acts as a button that opens the terms document in a browser
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The selector limits matching to apps in the browser category, so a browser
                    // opens the document rather than an app registered for its file type.
                    intent.selector =
                        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER)
                    intent.data =
                        Uri.parse("https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/residence-info%2Fconsent-letter.docx?alt=media&token=YOUR_DOWNLOAD_TOKEN")
                    // If no app matches, ActivityNotFoundException is caught and dropped, so the
                    // tap has no visible effect.
                    try {
                        activity
                            .startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }

                }
        ) {
            // Because the field is disabled and its change handler does nothing, it only shows the
            // title and cannot be edited.
            TextField(
                value = stringResource(R.string.residence_download_terms_and_conditions_title),
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                textStyle = LocalAppTypography.current.body,
                singleLine = true,
                colors = appTextFieldColors()
            )

            // The icon is drawn after the field inside the Box, so it overlays the field's right
            // end instead of taking its own row.
            Image(
                painter = (painterResource(R.drawable.ic_download)),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(horizontal = 16.dp),
                contentScale = ContentScale.FillWidth
            )
        }

        Spacer(Modifier.height(16.dp))

    }
}
