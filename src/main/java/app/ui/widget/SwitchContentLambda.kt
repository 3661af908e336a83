package app.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Re-invokes [SwitchContent] with the given size, modifier and content.
 */
internal class SwitchContentLambda(
    private val size: Float,
    private val modifier: Modifier,
    private val content: model.SwitchContentData,
) {
    /**
     * This holds the arguments so the same SwitchContent call can be stored and invoked later.
     */
    @Composable
    operator fun invoke() {
        SwitchContent(size, modifier, content)
    }
}
