package app.support2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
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
    val fontFamily: FontFamily = FontFamily(
        Font(R.font.roboto_regular, weight = FontWeight.Normal)
    )


    /**
     * This default AppTypography applies when nothing is provided.
     */
    val typographyState = compositionLocalOf {
        AppTypography()
    }

    /** The AppTypography in scope where it is read. */
    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = typographyState.current

    /** The ColorScheme in scope where it is read (ProviderHolder.providerState). */
    val colors: ColorScheme
        @Composable @ReadOnlyComposable get() = ProviderHolder.providerState.current

    val colorScheme: ColorScheme
        @Composable @ReadOnlyComposable get() = ProviderHolder.providerState.current
}
