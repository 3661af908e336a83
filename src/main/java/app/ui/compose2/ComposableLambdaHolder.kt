/*
 * Holds a composable lambda that renders HowToUseScreen when invoked.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import app.howtouse.ui.HowToUseScreen

object ComposableLambdaHolder {
    val contentLambda: @Composable () -> Unit = {
        HowToUseScreen()
    }
}
