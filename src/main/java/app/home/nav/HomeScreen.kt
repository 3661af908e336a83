/*
 * Draws a full-width top bar, 64 dp tall, with the home logo at the start and a notifications icon
 * at the end; tapping the icon navigates to the "notifications" route. The bar background and the
 * icon tint both come from the current value of ProviderHolder.localColors, so they change with
 * whatever color set is provided higher in the composition.
 */
package app.home.nav

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.R

@Composable
internal fun HomeContent(navController: NavController) {
    // Background is set before padding, so the color fills the whole 64 dp bar while the logo and
    // icon are inset 16 dp from every edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(colorResource(ProviderHolder.localColors.current.backgroundColor()))
            .padding(16.dp),
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_home_logo),
            contentDescription = "",

            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(40.dp),
        )

        // The tint is applied with BlendMode.SrcIn, so only the pixels the icon already draws take
        // the tint color and transparent areas stay clear.
        val icon = painterResource(id = R.drawable.ic_notifications)
        val tint = colorResource(ProviderHolder.localColors.current.iconColor())

        // With indication set to null, a tap shows no ripple; each tap calls navigate with no
        // options, so every tap adds another "notifications" entry to the back stack.
        Image(
            painter = icon,
            contentDescription = "",

            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,

                    onClick = {
                        navController.navigate("notifications")
                    },
                ),

            colorFilter = ColorFilter.tint(tint, BlendMode.SrcIn),
        )
    }
}
