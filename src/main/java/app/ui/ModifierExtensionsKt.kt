package app.ui

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import app.support2.ProviderHolder

/**
 * Same shape as ComposedModifierFactory, but uses secondaryBackgroundColor and builds on Modifier
 * instead of the receiver.
 */
fun Modifier.composedModifier(): Modifier =
    composed {
        Modifier.background(
            colorResource(ProviderHolder.localColorScheme.current.secondaryBackgroundColor()),
            RectangleShape
        )
    }
