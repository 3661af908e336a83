/*
 * Shows the reviews section according to the load status held by ReviewsViewModel. It asks the
 * model to refresh when first composed, then collects model.state and picks the UI from
 * state.state. Idle shows a StateIndicator, and a failure shows an ErrorDialog whose button
 * refreshes again. The loading, refreshing and succeeded states show ReviewsScreen.
 */
package app.statistics.widget

import app.ui.toUiError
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
import com.pridefen.fanniapp.worker.statistics.viewmodel.ReviewsViewModel
import app.ui.widget.ErrorDialog
import app.ui.widget.StateIndicator
import resource.ResourceStatus

@Composable
fun ReviewsWidget(
    model: ReviewsViewModel = viewModel(),
) {
    val generalError = stringResource(R.string.general_error)
    // Keyed on Unit, so the refresh runs once each time this widget enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        model.refresh()
    }
    val state by model.state.collectAsState()

    when (state.state) {
        ResourceStatus.Idle -> {
            StateIndicator(modifier = Modifier
                .fillMaxSize()
                .padding(16.dp))
        }

        is ResourceStatus.Failed -> {
            val context = LocalContext.current
            val retry = stringResource(R.string.retry)
            // The message comes from toUiError when an exception is present. A null exception
            // falls back to the general error text resolved above.
            ErrorDialog(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 32.dp),
                message = state.exception?.let {
                    val details = toUiError(context, it)
                    details.message
                } ?: generalError,
                buttonTitle = retry,
                onClick = {
                    model.refresh()
                })
        }

        is ResourceStatus.Loading,
        ResourceStatus.Refreshing,
        ResourceStatus.Succeeded,
        -> ReviewsScreen()

        else -> {}
    }
}
