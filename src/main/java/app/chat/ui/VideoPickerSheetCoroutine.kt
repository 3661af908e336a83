/*
 * Wraps hiding the bottom sheet as a suspend function object, so callers must invoke it from a
 * coroutine.
 */
package app.chat.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class VideoPickerSheetCoroutine(private val modalSheetState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        modalSheetState.hide()
    }
}
