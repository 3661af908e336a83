/*
 * Invoking it flips the wrapped Boolean state between true and false.
 */
package app.requests.ui

import androidx.compose.runtime.MutableState

class VisibilityToggle(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
