/*
 * Exposes the navigation-host content lambda as a static Java field.
 */
package app.ui.compose

import androidx.compose.runtime.Composable

object ComposableSingletons {

    @JvmField
    val navHostContent: @Composable () -> Unit = ContentLambda
}
