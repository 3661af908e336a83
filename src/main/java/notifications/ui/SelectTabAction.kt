/*
 * Callback that writes its fixed index into the shared tab-selection state when invoked.
 */
package notifications.ui

import androidx.compose.runtime.MutableState

class SelectTabAction(
    private val index: Int,
    private val selectedTab: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        selectedTab.value = index
    }
}
