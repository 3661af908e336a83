package app.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import app.support2.ProviderHolder

/**
 * The factory of a composed modifier: adds the backgroundColor of the scheme in scope.
 */
val ComposedModifierFactory: @Composable Modifier.() -> Modifier = {
    then(
        Modifier.background(
            colorResource(ProviderHolder.localColorScheme.current.backgroundColor()),
            RectangleShape
        )
    )
}
