package app.ui.compose

import app.chat.ui.AppNavHost
import i0.i_2
import kotlin.jvm.internal.Lambda

object ContentLambda : Lambda<Unit>(2), (i_2, Int) -> Unit {

    /**
     * The 0xb mask keeps bits 0, 1 and 3 of changed. Skipping is possible only when bit 1 alone is
     * set.
     */
    override fun invoke(composer: i_2, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.u()) {
            composer.y()
        } else {
            AppNavHost.AppNavHost(a4.a_2.L(emptyArray(), composer), composer, 8)
        }
    }
}
