package app.support2

/*
 * The screens import the theme locals from this package under several names; all of them are
 * ProviderHolder.providerState (colours) and AppTheme.typographyState (typography).
 */
val LocalAppColors = ProviderHolder.providerState
val LocalColorScheme = ProviderHolder.providerState
val LocalColorProvider = ProviderHolder.providerState
val colorsState = ProviderHolder.providerState
val colorSchemeLocal = ProviderHolder.providerState
val LocalAppTypography = AppTheme.typographyState
val LocalTypography = AppTheme.typographyState
val typographyState = AppTheme.typographyState
