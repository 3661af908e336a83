/*
 * Wraps one MoreItem as a composable callable that draws it through WageItem.
 */
package app.ui.compose3

import androidx.compose.runtime.Composable
import entity.MoreItem

/** Draws a single [MoreItem]. */
class MoreItemContent(
        val `$item`: MoreItem
) {
    @Composable
    operator fun invoke() {
        WageItem(`$item`)
    }
}
