/*
 * Callback that flips the shared Boolean dialog state, so true becomes false and back.
 */
package notifications.ui

import androidx.compose.runtime.MutableState

class ToggleDialogAction(
    private val showCustomDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showCustomDialog.value = !showCustomDialog.value
    }
}
