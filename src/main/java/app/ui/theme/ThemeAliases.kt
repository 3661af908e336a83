package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.support2.ColorScheme
import app.support2.ProviderHolder

// The theme lives in app.support2; the names imported from this package point there.
typealias AppTheme = app.support2.AppTheme

val LocalAppColors = ProviderHolder.providerState
val LocalColorScheme = ProviderHolder.providerState
val providerState = ProviderHolder.providerState
val LocalAppTypography = AppTheme.typographyState
val typographyState = AppTheme.typographyState

/** The ColorScheme in scope where it is read. */
@Composable
@ReadOnlyComposable
fun appColors(): ColorScheme = ProviderHolder.providerState.current
