/*
 * Draws a full-size rounded button labelled postpone whose click is delegated to a
 * RefreshRequestsAction built from the shared RequestsViewModel.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import theme.LocalColors

@Composable
fun PostponeButton(
    modifier: Modifier,
    requestsViewModel: RequestsViewModel = viewModel()
) {
    // Padding is start 8dp, top 24dp, end 8dp, bottom 24dp, applied after fillMaxSize so it
    // shrinks the button inside the caller's bounds. The click action is a callable object created
    // again on each recomposition, not an inline lambda.
    Button(
        modifier = modifier.fillMaxSize().padding(8.dp, 24.dp, 8.dp, 24.dp),
        onClick = RefreshRequestsAction(requestsViewModel),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = LocalColors.current.primary)),
        content = {
            Text(
                text = stringResource(id = R.string.postpone),
                color = Color.White
            )
        },
    )
}
