package app.requests.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.requests.coroutines.cancelConfigsFetch
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The active request's cancel button, shown while cancelling is enabled. It loads the cancellation
 * reasons in the screen's [scope]; RequestCancelConfigurationState then opens CancelRequestDialog.
 */
@Composable
fun ScheduledRequestWidget(
    modifier: Modifier,
    requestsViewModel: RequestsViewModel = viewModel(),
    scope: CoroutineScope = rememberCoroutineScope()
) = OutlinedButton(
    onClick = { scope.launch { cancelConfigsFetch(requestsViewModel) } },
    shape = RoundedCornerShape(16.dp),
    modifier = modifier
        .fillMaxSize()
        .padding(start = 8.dp, top = 24.dp, end = 8.dp, bottom = 24.dp),
    content = cancelButtonContent
)
