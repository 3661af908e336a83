/*
 * Click handler that writes its fixed tab index into shared selection state.
 */
package app.statistics.widget

import androidx.compose.runtime.MutableState

class TabSelectAction(
    val index: Int,
    val state: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        state.value = index
    }
}
