/*
 * Callback that inverts a Boolean state on each call, such as dialog visibility.
 */
package app.requests.ui

import androidx.compose.runtime.MutableState

internal class ToggleFlagAction(
    private val toggleState: MutableState<Boolean>
): () -> Unit {

    override fun invoke() {
        toggleState.value = !toggleState.value
    }
}
