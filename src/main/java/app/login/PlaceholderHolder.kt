/*
 * Exposes ProfileSections as a reusable composable lambda held by a singleton.
 */
package app.login

import androidx.compose.runtime.Composable
import app.profile.navigation.ProfileSections

object PlaceholderHolder {
    val placeholderContent: @Composable () -> Unit = {
        ProfileSections()
    }
}
