/*
 * Collects the repository's FCM token flow into fcmToken, each emission overwriting the last, and
 * swallows any error from the flow.
 */
package app.viewmodel

import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import kotlinx.coroutines.flow.catch

suspend fun UserViewModel.getFCMToken() {
    getFcmTokenUseCase.repository.getFcmToken()
        .catch { }
        .collect {
            fcmToken.value = it
        }
}
