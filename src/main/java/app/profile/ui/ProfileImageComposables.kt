package app.profile.ui

import androidx.compose.runtime.Composable
import app.ui.widget.PlaceholderImage
import n5.c_2
import n5.s_2

/**
 * Loading and error states both show the same placeholder image.
 */
val loadingContent: @Composable s_2.(c_2.b_2.c_3) -> Unit = {
    PlaceholderImage()

}

val errorContent: @Composable s_2.(c_2.b_2.b_3) -> Unit =
    {
        PlaceholderImage()
    }
