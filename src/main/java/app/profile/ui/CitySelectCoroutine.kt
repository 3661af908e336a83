package app.profile.ui

import e0.f3_2

/**
 * Lets a plain callback run the suspending sheetState.b() inside a launched coroutine.
 */
suspend fun CitySelectCoroutine(sheetState: f3_2) {
    sheetState.b()
}
