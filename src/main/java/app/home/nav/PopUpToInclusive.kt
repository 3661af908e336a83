/*
 * Reusable popUpTo option that also removes the target destination itself from the back stack.
 */
package app.home.nav

import androidx.navigation.PopUpToBuilder

internal val PopUpToInclusive: PopUpToBuilder.() -> Unit = {
    inclusive = true
}
