package app.support2

import androidx.compose.runtime.compositionLocalOf

object ProviderHolder {
    /**
     * This default ColorScheme applies wherever no provider supplies a value.
     */
    val providerState = compositionLocalOf { createProvider() }

    private fun createProvider(): ColorScheme {
        return ColorScheme()
    }
}
