package app.support2

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.pridefen.fanniapp.worker.R

/**
 * Class storing values for the application theme
 */
object AppTheme {
    /**
     * Only the regular weight is registered. Every AppTypography style uses Normal with this
     * family.
     */
    val typography: FontFamily = FontFamily(
        Font(R.font.roboto_regular, weight = FontWeight.Normal)
    )


    /**
     * This default AppTypography applies when nothing is provided.
     */
    val typographyState = compositionLocalOf {
        AppTypography()
    }
}
