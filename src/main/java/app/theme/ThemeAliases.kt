package app.theme

import app.support2.ProviderHolder

// The theme lives in app.support2; the names imported from this package point there.
typealias AppTheme = app.support2.AppTheme

val LocalAppColors = ProviderHolder.providerState
val LocalColorScheme = ProviderHolder.providerState
val LocalAppTypography = AppTheme.typographyState
val LocalTypography = AppTheme.typographyState
