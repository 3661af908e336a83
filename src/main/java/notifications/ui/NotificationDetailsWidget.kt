/*
 * Shows one notification's details from the view model's pagingState as a progress indicator while
 * idle, an error dialog with retry on failure, or a title and description on success. Loading
 * starts once from a composition effect and again on each retry tap, both times by building a new
 * NotificationDetailsLoader over the same model. The widget only reads pagingState and redraws
 * when it emits.
 */
package notifications.ui

import app.ui.toUiError
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.notifications2.NotificationDetailsLoader
import app.support2.AppTheme
import app.support2.ProviderHolder
import app.ui.widget.ErrorDialog
import app.ui.widget.StateIndicator
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.notifications.viewmodel.NotificationMessagesViewModel
import kotlinx.coroutines.launch
import resource.ResourceStatus

@Composable
fun NotificationDetailsWidget(model: NotificationMessagesViewModel = viewModel()) {
    // collectAsState is called without an initial value, so pagingState is a StateFlow; each new
    // value it emits recomposes the when below.
    val data = model.pagingState.collectAsState()
    // This is resolved outside the Failed branch because it is also the fallback message when the
    // failure has no exception.
    val generalError = stringResource(R.string.general_error)
    // Load the details once when the widget enters the composition
    LaunchedEffect(Unit) {
        // Launching in viewModelScope keeps the load running even if the widget leaves composition
        // and the LaunchedEffect coroutine is cancelled.
        model.viewModelScope.launch { NotificationDetailsLoader(model).load() }
    }
    // Any status other than these three falls to the empty else branch and draws nothing.
    when (data.value.state) {
        ResourceStatus.Idle -> {
            StateIndicator(modifier = Modifier.fillMaxSize().padding(16.dp))
        }

        is ResourceStatus.Failed -> {
            val context = LocalContext.current
            val retry = stringResource(R.string.retry)
            // If the exception is null, or toUiError returns a null message, generalError is shown
            // instead.
            val loadFailedMessage = data.value.exception?.let { toUiError(context, it).message } ?: generalError
            // Each retry tap builds a new loader and launches a separate load in the model's
            // scope, just like the first load.
            ErrorDialog.showErrorDialog(
                modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
                message = loadFailedMessage,
                buttonTitle = retry,
                onClick = { model.viewModelScope.launch { NotificationDetailsLoader(model).load() } }
            )
        }

        is ResourceStatus.Succeeded -> {
            // A Succeeded state whose data is null renders nothing.
            data.value.data?.let {
                Column(
                    modifier = Modifier.fillMaxSize().padding(32.dp),
                ) {
                    Text(
                        text = it.title,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        color = colorResource(ProviderHolder.colorScheme.current.primaryColor()),
                        style = AppTheme.typographyState.current.body.copy(fontWeight = FontWeight.Bold)
                    )
                    // This gives a 16dp gap between the bold title and the description.
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = it.description,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        color = colorResource(ProviderHolder.colorScheme.current.secondaryColor()),
                        style = AppTheme.typographyState.current.subBody
                    )
                }
            }
        }

        else -> {}
    }
}
