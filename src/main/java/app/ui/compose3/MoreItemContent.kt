package app.ui.compose3

import androidx.compose.runtime.Composer
import entity.MoreItem

/** Draws a single [MoreItem], skipping when its inputs did not change. */
class MoreItemContent(
        val `$item`: MoreItem
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the flags mark the item unchanged and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            WageItem(`$item`, composer, 0)
        }
    }
}
