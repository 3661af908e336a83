package zalrivel.widget

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.zalrivel.viewmodel.ZalriVelViewModel
import kotlinx.coroutines.launch
import app.zalrivel.updateZalriVel
import app.ui.showError
import app.support2.AppTheme

/**
 * Blocks submission with a shared error when any required check fails. A "personal" type needs
 * both names, the sponsor name and the sponsor number. A "professional" type also needs
 * occupation, employer and workplace.
 */
@Composable
fun ZalriVelSubmitButton(
    viewModel: ZalriVelViewModel = viewModel()
) {
    // The cast throws unless this composable is hosted directly by an Activity, which showError is
    // called on.
    val view = LocalContext.current as Activity
    // Resolved here because stringResource is composable and cannot be called inside onClick.
    val errorMessage = stringResource(R.string.residence_fields_error_message)
    Button(
        onClick = {
            // A KSA residence needs the sponsor number
            val isCountryEmpty =
                viewModel.country.value == "KSA" && viewModel.sponsorNumber.value.isEmpty()

            // Any other country needs a residence type
            val isNotFillOther =
                viewModel.country.value == "other" && viewModel.residenceType.value.isEmpty()

            val isValidateFile =
                viewModel.residenceType.value == "personal" && (viewModel.secondName.value.isEmpty()
                        || viewModel.firstName.value.isEmpty()
                        || viewModel.sponsorNumber.value.isEmpty()
                        || viewModel.sponsorName.value.isEmpty())
                        || viewModel.residenceType.value == "professional" && (viewModel.secondName.value.isEmpty()
                        || viewModel.firstName.value.isEmpty()
                        || viewModel.occupation.value.isEmpty()
                        || viewModel.sponsorName.value.isEmpty()
                        || viewModel.sponsorNumber.value.isEmpty()
                        || viewModel.employer.value.isEmpty()
                        || viewModel.workplace.value.isEmpty())

            if (isCountryEmpty || isNotFillOther || isValidateFile) {
                view.showError(errorMessage)
            } else {
                // The update is tied to viewModelScope, so leaving this screen does not cancel it.
                // Clearing the view model does.
                viewModel.viewModelScope.launch {
                    viewModel.updateZalriVel()
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(AppTheme.colors.primary)
        )
    ) {
        Text(
            text = stringResource(R.string.residence_fields_error_message),
            style = AppTheme.typography.subBody
        )
    }
}
