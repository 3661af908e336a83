package app.ui.modifier

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.support2.ProviderHolder

object IconModifiers {
    /** The factory of a composed modifier: a circle in the scheme's icon background behind an icon. */
    val iconFactory: @Composable Modifier.() -> Modifier = {
        background(colorResource(ProviderHolder.providerState.current.iconBackground), CircleShape)
    }
}
