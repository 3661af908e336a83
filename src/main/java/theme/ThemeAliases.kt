package theme

import app.support2.AppTheme
import app.support2.ProviderHolder

// The theme lives in app.support2; the names imported from this package point there.
val LocalAppColors = ProviderHolder.providerState
val LocalColorScheme = ProviderHolder.providerState
val LocalColors = ProviderHolder.providerState
val LocalAppTypography = AppTheme.typographyState
val LocalTypography = AppTheme.typographyState
val typographyState = AppTheme.typographyState
