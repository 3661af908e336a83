/*
 * Callback that, when invoked, writes its fixed value into the given Compose state.
 */
package app.motivations.widget

import androidx.compose.runtime.MutableState

class SetStateValueAction(private val value: Int, val state: MutableState<Int>): () -> Unit {
    override fun invoke() {
        state.value =  value
    }
}
