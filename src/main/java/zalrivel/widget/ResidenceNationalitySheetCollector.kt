package zalrivel.widget

import androidx.compose.material.ModalBottomSheetState

/**
 * Holds no state of its own; collect() only forwards to [model].
 */
class ResidenceNationalitySheetCollector(private val model: ModalBottomSheetState) {

    /**
     * Suspends until the call on [model] completes.
     */
    suspend fun collect() {
        model.hide()
    }
}
