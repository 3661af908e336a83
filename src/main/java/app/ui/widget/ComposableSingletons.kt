/*
 * A top-level composable lambda that simply renders IndicatorContent.
 */
package app.ui.widget

import androidx.compose.runtime.Composable

val contentLambda: @Composable () -> Unit = {
    IndicatorContent()
}
