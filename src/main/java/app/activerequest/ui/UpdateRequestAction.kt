/*
 * Bottom-sheet action that marks the matching request item as selected in the view model, then
 * hides the sheet.
 */
package app.activerequest.ui

import app.config3.ServiceWorkItem
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class UpdateRequestAction(private val viewModel: ActiveRequestDetailsViewModel,
                                   private val request: ServiceWorkItem,
                                   private val scope: CoroutineScope,
                                   private val sheetState: ModalBottomSheetState) : () -> Unit {
  override fun invoke() {
    // A null code looks up the empty string; if no item matches, nothing is updated.
    viewModel
      .findItem((request.code ?: ""))
      ?.copy(selected = true)
      ?.run(viewModel::updateItem)
    // hide suspends, so it is launched in the scope.
    scope.launch { sheetState.hide() }
  }
}
