package zalrivel.widget

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until state.hide() returns, so it must be called from a coroutine.
 */
suspend fun ResidenceTypeSheetEffect(state: ModalBottomSheetState) {
    state.hide()
}
