/*
 * Wraps a bottom sheet state so a coroutine can hide the sheet by calling run.
 */
package app.chat.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class ImagePickerUploadCoroutine(
    private val sheetState: ModalBottomSheetState,
) {
    /**
     * Suspends until the sheet is hidden.
     */
    suspend fun run() {
        sheetState.hide()
    }
}
