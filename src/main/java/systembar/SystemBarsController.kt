/*
 * Sets the status bar colour and icon appearance for the window that hosts a given view, and
 * transforms the colour when dark icons are requested but not applied.
 */
package systembar

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.ViewCompat

internal class SystemBarsController(val view: View) {

    val window = view.context.let {
        var context = it
        // Unwraps context wrappers until an Activity is found. If the chain ends without one,
        // window is null and colour changes are skipped.
        while (context is ContextWrapper) {
            if (context is Activity) return@let context.window
            context = context.baseContext
        }
        return@let null
    }

    /**
     * Construction throws IllegalStateException if the view yields no insets controller.
     */
    val controller = checkNotNull(ViewCompat.getWindowInsetsController(view))

    fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        controller.isAppearanceLightStatusBars = darkIcons

        window?.statusBarColor = when {
            // The flag is read back after being set. If dark icons were requested but did not
            // take, the colour is transformed to suit light icons.
            darkIcons && !controller.isAppearanceLightStatusBars -> transformColorForLightContent(color)
            else -> color
        }.toArgb()
    }
}
