/*
 * Runs the device-token registration flow for its side effects, ignoring emitted values and
 * swallowing errors.
 */
package app.viewmodel

import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

suspend fun UserViewModel.registerToken() {
    registerTokenUseCase.repository.registerDeviceToken()
        .catch { }
        .collect()
}
