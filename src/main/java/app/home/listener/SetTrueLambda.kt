package app.home.listener

import i0.m1_2
import kotlin.jvm.internal.Lambda

class SetTrueLambda(val state: m1_2<Boolean>) : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // The argument is ignored, so any call sets the state to true.
        state.value = true
    }
}
