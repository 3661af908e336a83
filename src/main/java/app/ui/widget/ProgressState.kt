package app.ui.widget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** The angles of the spinner's dots, animated by [start]. */
interface ProgressState {
    fun start(scope: CoroutineScope)
    operator fun get(index: Int): Float
}

/** Runs the spinner's animations until the calling effect is cancelled. */
suspend fun ProgressEffect(state: ProgressState) = coroutineScope { state.start(this) }
