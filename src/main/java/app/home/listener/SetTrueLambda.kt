/*
 * Handles a Boolean callback by setting the state to true, whatever value arrives.
 */
package app.home.listener

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class SetTrueLambda(val state: MutableState<Boolean>) : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        state.value = true
    }
}
