/*
 * Wraps app content in a theme. It first forces the given locale onto the current configuration
 * and context resources, then takes the layout direction from that configuration. It provides the
 * color scheme, typography and direction as composition locals around MaterialTheme and the
 * content. WindowStyleEffect runs inside that provider, so it reads the same scheme to color the
 * status bar. The locale must be set before the direction is read, because Configuration.setLocale
 * also updates the configuration's layout direction.
 */
package app.ui.widget

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.LayoutDirection
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import java.util.Locale
import app.support2.AppTheme
import app.support2.AppTypography
import app.support2.ColorScheme
import app.support2.ProviderHolder

@Composable
fun LocalizedContent(
    isDark: Boolean,
    locale: Locale,
    typography: AppTypography = AppTheme.typography,
    content: @Composable () -> Unit
) {
    val colorScheme = if (isDark) ColorScheme() else ColorScheme()

    val ctx = LocalContext.current
    // Applies the requested locale to the current configuration and the context resources
    LocalConfiguration.current.also {
        it.setLocale(locale)
        ctx.resources.updateConfiguration(it, ctx.resources.displayMetrics)
    }

    // The configuration holds the direction as an Int, which is compared with the enum's ordinal.
    // An Arabic locale gives 1, which matches LayoutDirection.Rtl.ordinal, so the result is Rtl;
    // any other value gives Ltr.
    val customLayoutDirection =
        if (LocalConfiguration.current.layoutDirection
            == LayoutDirection.Rtl.ordinal
        ) LayoutDirection.Rtl else LayoutDirection.Ltr

    CompositionLocalProvider(
        ProviderHolder.colorScheme provides colorScheme,
        AppTheme.typographyState provides typography,
        LocalLayoutDirection provides customLayoutDirection
    ) {
        WindowStyleEffect()
        // The scheme's primary fills the primary and background slots, and onPrimary fills
        // primaryVariant and secondary. All other Material colors keep their lightColors defaults.
        MaterialTheme(
            colors = lightColors(
                primary = colorResource(ProviderHolder.colorScheme.current.primary),
                primaryVariant = colorResource(ProviderHolder.colorScheme.current.onPrimary),
                background = colorResource(ProviderHolder.colorScheme.current.primary),
                secondary = colorResource(ProviderHolder.colorScheme.current.onPrimary)
            ),
            content = content
        )
    }
}

@Composable
fun WindowStyleEffect() {
    val systemBarsController = rememberSystemUiController()
    // The status bar takes the primary color with light icons whatever isDark is, and it is set
    // again on each recomposition.
    systemBarsController.setStatusBarColor(
        color = colorResource(ProviderHolder.colorScheme.current.primary),
        darkIcons = false
    )
}
