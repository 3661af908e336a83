/*
 * Loads notification messages through the view model and chooses what to show from their status.
 * The uiState flow is collected as Compose state, and a reload starts on entering composition.
 * Each status maps to an indicator, a retry dialog or the messages screen, and a retry goes back
 * through the same reload.
 */
package notifications.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.notifications.viewmodel.NotificationMessagesViewModel
import resource.ResourceStatus
import app.ui.widget.ErrorDialog
import app.ui.widget.StateIndicator
import app.ui.toUiError

@Composable
fun NotificationMessagesWidget(
    onBack: (() -> Unit)? = null,
    model: NotificationMessagesViewModel = viewModel()
) {
    val uiState by model.uiState.collectAsState()
    val generalErrorString = stringResource(R.string.general_error)
    // Keyed on Unit, so reload runs once each time this enters composition, not on every
    // recomposition. Leaving and re-entering, such as switching tabs away and back, starts it
    // again.
    LaunchedEffect(key1 = Unit) {
        model.reload()
    }
    when (uiState.state) {
        ResourceStatus.Idle -> {
            StateIndicator(modifier = Modifier.fillMaxSize().padding(16.dp))
        }

        is ResourceStatus.Failed -> {
            val context = LocalContext.current
            val retryString = stringResource(R.string.retry)
            // Uses the converted exception message when an exception is present, otherwise the
            // generic error text.
            val errorMessage =
                uiState.exception?.let { toUiError(context, it).message } ?: generalErrorString
            ErrorDialog(
                modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
                message = errorMessage,
                buttonTitle = retryString,
                onClick = { model.reload() }
            )
        }

        is ResourceStatus.Succeeded, ResourceStatus.Refreshing, ResourceStatus.Loading -> {
            // Refreshing and Loading render the same screen as Succeeded rather than the Idle
            // indicator.
            NotificationMessagesScreen(onBack)
        }

        else -> {}
    }
}
