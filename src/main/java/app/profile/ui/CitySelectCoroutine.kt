package app.profile.ui

import androidx.compose.material.ModalBottomSheetState

/**
 * Lets a plain callback run the suspending sheetState.hide() inside a launched coroutine.
 */
suspend fun CitySelectCoroutine(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
