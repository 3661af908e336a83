package zalrivel.widget

import e0.f3_2

/**
 * Suspends until state.b() returns, so it must be called from a coroutine.
 */
suspend fun ResidenceTypeSheetEffect(state: f3_2) {
    state.b()
}
