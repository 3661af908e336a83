/*
 * Renders a full-width elevated card for a request awaiting the customer's postpone answer: a row
 * of loading dots, a centred title from the postpone_waiting_approval_customer_title string, and a
 * rounded full-width button. The button's click handler is built from the shared view model and
 * the request entity, and its label content comes from PostponeCancelButtonComposables. Colours
 * and text style come from the LocalColorScheme and LocalTypography composition locals.
 */
package app.requests.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.entity.FenranoRequestEntity
import app.requests.coroutines.DoneRequestJob
import app.support2.LocalColorScheme
import app.support2.LocalTypography
import app.ui.widget.LoadingDotsWidget
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import kotlinx.coroutines.launch

/**
 * The default viewModel() resolves the RequestsViewModel scoped to the nearest
 * ViewModelStoreOwner, so this card shares state with any other composable in that owner unless a
 * model is passed in.
 */
@Composable
fun PostponeWaitingContent(requestEntity: FenranoRequestEntity,
                           viewModel: RequestsViewModel = viewModel()
) {
    // The Surface's 8dp padding sits outside the elevated card, while the Column's 16dp padding
    // spaces the content inside it.
    Surface(modifier = Modifier.fillMaxWidth().padding(8.dp), elevation = 4.dp) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // The Row with Start arrangement keeps the dots at the left edge even though the
            // Column centres its other children horizontally.
            Row(modifier = Modifier.fillMaxWidth().padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                LoadingDotsWidget()
            }
            // primaryColor is a colour resource id that colorResource turns into a Color, so the
            // nearest LocalColorScheme provider decides the title and button colour.
            Text(text = stringResource(R.string.postpone_waiting_approval_customer_title),
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                color = colorResource(LocalColorScheme.current.primaryColor),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.title)
            // Withdraws the worker's postpone request while the customer has not answered it.
            Button(onClick = SubmitRequestAction2(viewModel, requestEntity),
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(LocalColorScheme.current.primaryColor)),
                content = PostponeCancelButtonComposables.postponeCancelButtonContent)
        }
    }
}
