/*
 * Chooses what the home screen's lower section shows from the UserViewModel's current resource: a
 * state indicator while Idle, an error dialog with a retry action on failure, or the weekly
 * statistics on success.
 */
package app.home.nav

import app.ui.toUiError
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import app.ui.widget.ErrorDialog
import app.ui.widget.StateIndicator
import app.entity2.StatisticsResponseEntity
import resource.ResourceStatus

@Composable
fun HomeBottomSection(
    model: UserViewModel = viewModel()
) {

    val result = model.resource.value
    val generalErrorMessage = stringResource(R.string.general_error)

    // A null resource renders nothing, and so does any state the branches below do not match.
    if (result != null) {
        if (result.state == ResourceStatus.Idle) {
            StateIndicator(modifier = Modifier
                .fillMaxSize()
                .padding(16.dp))
        } else if (result.state is ResourceStatus.Failed) {
            val context = LocalContext.current
            ErrorDialog(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 32.dp),
                message = result.exception?.let { toUiError(context, it).message } ?: generalErrorMessage,
                buttonTitle = stringResource(R.string.retry),
            ) {
                model.retry()
            }
        } else if (result.state is ResourceStatus.Succeeded) {
            // The cast admits null, so a success without data shows nothing, while a non-null
            // value of another type throws ClassCastException here.
            val data = result.data as StatisticsResponseEntity?
            data?.let {
                WeekStats(it)
            }
        }
    }
}
