package app.chat.ui

import e0.f3_2

/**
 * Holds one sheet state and exposes one suspending call on it.
 */
class ImagePickerUploadCoroutine(
    private val sheetState: f3_2,
) {
    /**
     * Suspends until b() on the sheet state returns.
     */
    suspend fun run() {
        sheetState.b()
    }
}
