/*
 * Draws the splash layout, with a full-screen background image and the launcher icon and app name
 * centred on top. The text colour comes from the current provider and the font style from the app
 * theme.
 */
package app.ui.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.support2.AppTheme
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.R

@Composable
fun SplashScreen() {
    // Box stacks its children, so the column below is drawn over the background image.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Crop scales the image to cover the whole box and cuts off whatever overflows, so no bars
        // are left at the edges.
        Image(
            painter = painterResource(id = R.drawable.bg_main),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Centring on both axes places the icon and name in the middle of the screen.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_launcher),
                contentDescription = "",
                modifier = Modifier.size(100.dp)
            )
            // The colour resource id comes from the current provider, so the name follows the
            // active theme, and bold is forced over the theme's body style.
            Text(
                text = stringResource(id = R.string.app_name_internal),
                color = colorResource(id = ProviderHolder.current.textColor()),
                style = AppTheme.typographyState.current.body.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}
