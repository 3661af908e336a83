package app.support2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf

object ProviderHolder {
    /**
     * This default ColorScheme applies wherever no provider supplies a value.
     */
    @JvmField
    val providerState = compositionLocalOf { createProvider() }

    // The screens read the same local under these names.
    @JvmField val colorScheme = providerState
    @JvmField val LocalColorScheme = providerState
    @JvmField val localColorScheme = providerState
    @JvmField val localColors = providerState
    @JvmField val colors = providerState
    @JvmField val currentColor = providerState

    /** The ColorScheme in scope where it is read. */
    val current: ColorScheme
        @Composable @ReadOnlyComposable get() = providerState.current

    private fun createProvider(): ColorScheme {
        return ColorScheme()
    }
}
