/*
 * A callable object that holds a modifier and color and, when invoked during composition, renders
 * StateIndicator with them.
 */
package app.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class ContentLambda(
    private val changedBits: Int,
    private val variant: Int,
    private val color: Color,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        StateIndicator(modifier, color)
    }
}
