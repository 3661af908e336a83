/*
 * Drives five looping angle values from 0 to 2π, each held in Compose state so that readers
 * recompose as it changes. start launches one coroutine per angle in the given scope, and get
 * reads the current value by index 0 to 4.
 */
package app.ui.widget

import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProgressStateImpl : ProgressState {

    /**
     * The init block fills all five slots before start or get can run. An index outside 0..4
     * throws from the list.
     */
    private val progressStates = ArrayList<MutableState<Float>>(5)

    init {
        repeat(5) { progressStates.add(mutableStateOf(0f)) }
    }

    override fun start(scope: CoroutineScope) {
        repeat(5) { index ->
            scope.launch {
                // Angles in radians: one full turn per cycle
                val anim = keyframes<Float> {
                    // The last keyframe is at 1200 ms and the duration is 2000 ms, so each turn
                    // takes 1.2 s and then holds at 2π for 0.8 s before restarting at 0. The
                    // quarter turns take 400, 200, 200 and 400 ms, so motion is fastest in the
                    // middle.
                    durationMillis = 2000
                    0f at 0
                    1.5707964f at 400
                    3.1415927f at 600
                    4.712389f at 800
                    6.2831855f at 1200
                }.let { keyframesSpec ->
                    // Each item starts 100 ms later than the previous one
                    infiniteRepeatable(keyframesSpec, initialStartOffset = StartOffset(index * 100))
                }
                // The spec repeats without end, so animate never returns. Each coroutine writes
                // its slot until the scope is cancelled, and the start offsets of 0, 100, 200, 300
                // and 400 ms keep index 4 trailing index 0 by 0.4 s.
                animate(0f, 6.2831855f, animationSpec = anim) { value, _ ->
                    progressStates[index].value = value
                }
            }
        }
    }

    override operator fun get(index: Int): Float {
        return progressStates[index].value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ProgressStateImpl
        if (progressStates != other.progressStates) return false
        return true
    }

    override fun hashCode(): Int {
        return progressStates.hashCode()
    }
}
