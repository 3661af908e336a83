/*
 * Draws a full-width elevated card for when location is off, with an icon, a centered message and
 * a button. The button sends the user to the system location settings screen. Colors come from the
 * theme's LocalColors, which holds color resource ids that colorResource turns into colors. Text
 * styles come from LocalTypography. The composable keeps no state of its own. Its only side effect
 * is the settings Activity launch on click, and nothing here checks the location state again
 * afterwards.
 */
package app.requests.ui

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pridefen.fanniapp.worker.R
import theme.LocalColors
import theme.LocalTypography

@Composable
fun GpsOffScreen() {
    // Read during composition so the click lambda can start the settings Activity with it later.
    val context = LocalContext.current
    // The 8dp outer padding and 4dp elevation make the content sit as a raised card inset from its
    // parent.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        elevation = 4.dp
    ) {
        // Centered on both axes so the icon, message and button stack in the middle of the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The empty contentDescription means accessibility services get no label for this
            // icon, so the message text below carries the meaning.
            Image(
                painter = painterResource(id = R.drawable.ic_request_location_off),
                contentDescription = "",
                modifier = Modifier.size(50.dp),
                contentScale = ContentScale.FillWidth
            )
            Spacer(modifier = Modifier.height(4.dp))
            // LocalColors.current.primary is a resource id, so it goes through colorResource
            // rather than being used as a Color directly.
            Text(
                text = stringResource(R.string.gps_off_message),
                modifier = Modifier
                    .fillMaxWidth(),
                color = colorResource(id = LocalColors.current.primary),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.body
            )

            Spacer(modifier = Modifier.height(4.dp))

            // The 24dp top padding adds to the 4dp spacer above, setting the button well apart
            // from the message.
            Button(
                onClick = {
                    // Lets the user switch location services back on
                    context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = LocalColors.current.primary))
            )
            {
                // White is hard-coded for contrast against the primary background set on the
                // button.
                Text(
                    text = stringResource(R.string.try_again),
                    color = Color.White
                )
            }
        }
    }
}
