/*
 * Callback that writes its fixed value into the integer state on each call.
 */
package app.requests.ui

import androidx.compose.runtime.MutableState

class SetIntStateAction(
    val value: Int,
    val state: MutableState<Int>,
) : Function0<Unit> {
    override operator fun invoke() {
        state.value = value
    }
}
