/*
 * Notifications screen that loads its data when it enters composition and renders by resource
 * status. It shows a state indicator before loading starts and the content while loading,
 * refreshing or succeeded. On failure it shows an error dialog with a retry button. Selection
 * callbacks are optional and do nothing when null.
 */
package notifications.ui

import app.ui.toUiError
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.widget.ErrorDialog
import app.ui.widget.StateIndicator
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.notifications.viewmodel.NotificationsViewModel
import resource.ResourceStatus

@Composable
fun NotificationsScreen(
  model: NotificationsViewModel = viewModel(),
  onNotificationSelected: ((String) -> Unit)? = null,
  onMessageSelected: ((String) -> Unit)? = null,
) {
  val uiState = model.uiState.collectAsState().value
  // Resolved here because stringResource is composable and cannot be called inside the let in the
  // error branch.
  val defaultErrMsg = stringResource(R.string.general_error)
  val context = LocalContext.current

  // Keyed on Unit, so load runs once on entry rather than on every recomposition; retry calls it
  // again.
  LaunchedEffect(Unit) { model.load() }

  when (uiState.state) {
    ResourceStatus.Initial, ResourceStatus.Idle -> StateIndicator(modifier = Modifier.fillMaxWidth().padding(16.dp))
    // The call returns a function that the trailing parentheses invoke at once.
    ResourceStatus.Loading,
    ResourceStatus.Refreshing,
    is ResourceStatus.Succeeded ->
      NotificationScreenContent(
        messages = uiState,
        preloadDistance = 5,
        viewModel = model,
        onMotivationClick = { onNotificationSelected?.invoke(it) },
        onPunishmentClick = { onMessageSelected?.invoke(it) },
      )()
    is ResourceStatus.Failed ->
      ErrorDialog(
        modifier = Modifier.fillMaxSize().padding(vertical = 32.dp),
        // Falls back to the generic message when the error cannot be described
        message = uiState.exception?.let { toUiError(context, it).message } ?: defaultErrMsg,
        buttonTitle = stringResource(R.string.retry),
        onClick = { model.load() },
      )
  }
}
