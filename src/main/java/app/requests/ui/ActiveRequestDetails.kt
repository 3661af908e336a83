/*
 * Provides a full-size, rounded button in the primary colour that, when tapped, stores the given
 * request in the ActiveRequestDetailsViewModel and then runs the optional caller callback. By
 * default the view model comes from viewModel(), so the stored request can be read by other code
 * that gets the same view model from the same owner.
 */
package app.requests.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel
import app.entity.FenranoRequestEntity as RequestEntity
import theme.LocalAppColors

/**
 * Button that selects [requestEntity] in the details view model and then calls [onClick].
 */
@Composable
fun ActiveRequestDetails(
    modifier: Modifier,
    onClick: (() -> Unit)? = null,
    requestEntity: RequestEntity,
    model: ActiveRequestDetailsViewModel = viewModel()
) = Button(
    onClick = {
        with(model) {
            // The request is set before onClick runs, so a callback that opens the details screen
            // already finds this request in the model; with a null onClick, the tap only updates
            // the model.
            request = requestEntity
        }
        onClick?.invoke()
    },
    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(LocalAppColors.current.primary)),
    shape = RoundedCornerShape(16.dp),
    modifier = modifier
        .fillMaxSize()
        .padding(start = 8.dp, top = 24.dp, end = 0.dp, bottom = 24.dp),
    content = { Text(text = stringResource(R.string.request_details)) }
)
