/*
 * Draws a single full-width elevated card holding one rounded button for a request whose costs
 * were approved. The click handler comes from PostponeRequestAction2 and the button's inside from
 * DoneButtons.doneButton, so changing the action or the label happens there rather than here.
 */
package app.requests.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.entity.FenranoRequestEntity
import app.support2.LocalColorScheme
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel

/**
 * A request whose costs the customer approved ("proceed"): its done button marks it done.
 */
@Composable
fun ProceedRequestContent(
    requestEntity: FenranoRequestEntity,
    viewModel: RequestsViewModel = viewModel()
) {
    // The 8dp outer padding and 4dp elevation separate this card from its neighbours in a list.
    Surface(modifier = Modifier.fillMaxWidth().padding(8.dp), elevation = 4.dp) {
        // The handler is built from the view model and this request's entity. The background
        // colour comes from LocalColorScheme, so it follows the current theme.
        Button(
            onClick = PostponeRequestAction2(viewModel, requestEntity),
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(LocalColorScheme.current.primaryColor)),
            content = DoneButtons.doneButton
        )
    }
}
