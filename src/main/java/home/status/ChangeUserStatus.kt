/*
 * Changes the user's availability from a nullable flag and turns the chosen flow's start, error
 * and each emitted value into uiState updates through the helper classes.
 */
package home.status

import com.pridefen.fanniapp.worker.home.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

internal class ChangeUserStatus(
    private val status: Boolean?,
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        // Only an explicit true goes to available. False and null both go to busy, which is
        // reached through workerStore rather than workerUseCase.
        if (status == true) {
            viewModel.workerUseCase.source.changeUserStatusToAvailable()
                .onStart { ChangeUserStatusEndLoading(viewModel)(this) }
                .catch { ChangeUserStatusErrorHandler(viewModel)(this, it) }
                .collect {
                    ChangeUserStatusSuccessCollector(viewModel).emit(it)
                }

        } else {
            viewModel.workerStore.source.changeUserStatusToBusy()
                .onStart { ChangeUserStatusEndLoadingRemote(viewModel)(this) }
                .catch { ChangeUserStatusRemoteErrorHandler(viewModel)(this, it) }
                .collect {
                    ChangeUserStatusRemoteSuccessCollector(viewModel).emit(it)
                }
        }
    }
}
