/*
 * Shows a modal dialog, while showDialog is true, that lists cancellation reasons from the view
 * model's draft configuration and lets the user pick one and then confirm or close. The chosen
 * reason is kept in a remembered pair state that each option row and indicator updates. The
 * confirm button hands that state, the request entity, showDialog and the view model to
 * PostponeRequestAction.
 */
package app.requests.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import app.entity.FenranoRequestEntity
import app.ui.selection.selectionIndicatorColors as selectionIndicatorStyle
import app.support2.LocalAppColors
import app.support2.LocalAppTypography
import app.ui.widget.SelectionIndicator
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel

@Composable
fun CancelRequestDialog(showDialog: MutableState<Boolean>,
                        requestEntity: FenranoRequestEntity,
                        viewModel: RequestsViewModel = viewModel()) {
    // Collecting draftState recomposes the dialog whenever the view model emits a new draft, so
    // the option list follows the latest loaded configuration.
    val requestConfigState by viewModel.draftState.collectAsState()
    // The selection is kept outside the showDialog check, so a chosen option survives hiding and
    // reopening the dialog as long as this composable stays in composition.
    val optionState = remember { mutableStateOf("" to "") }
    // May be null before the draft has loaded, in which case no option rows are drawn.
    val requestConfig = requestConfigState.data

    if (showDialog.value) {
        // Dismiss requests run EmptyAction, which does nothing, so back presses and outside taps
        // leave showDialog unchanged and the dialog stays open.
        Dialog(
            onDismissRequest = EmptyAction,
            properties = DialogProperties()
        ) {

            Column(modifier = Modifier
                .background(colorResource(LocalAppColors.current.background))
                .padding(16.dp)) {
                Text(
                    stringResource(R.string.cancel_request_dialog_confirmation_message),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(LocalAppColors.current.primary),
                    style = LocalAppTypography.current.title
                )

                Spacer(modifier = Modifier.height(16.dp))

                val options = requestConfig?.enums?.cancellationReasons
                Column {
                    options?.forEach {
                        // Options missing either message or code are skipped, and this check is
                        // what makes the force-unwrap of message below hold.
                        if (it.message != null && it.code != null) {
                            // Tapping the row and tapping the indicator both pass this option
                            // together with optionState, through PairStateUpdater and
                            // PairStateSetter.
                            Row(modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = PairStateUpdater(optionState, it))) {
                                // The checked state depends only on the message text, so two
                                // options with equal messages would both appear checked.
                                SelectionIndicator(
                                    checked = optionState.value.first == it.message,
                                    onClick = PairStateSetter(optionState, it),
                                    modifier = Modifier.padding(top = 8.dp, end = 8.dp, bottom = 8.dp),
                                    colors = selectionIndicatorStyle(
                                        colorResource(LocalAppColors.current.primary),
                                        colorResource(LocalAppColors.current.secondary)
                                    )
                                )
                                // The text colour follows the indicator: primary for the option
                                // whose message matches the selection and secondary for the rest.
                                // weight(1f) gives the text the row's remaining width.
                                Text(
                                    it.message!!,
                                    modifier = Modifier.weight(1f).fillMaxWidth(),
                                    color = colorResource(
                                        if (optionState.value.first == it.message) LocalAppColors.current.primary
                                        else LocalAppColors.current.secondary
                                    ),
                                    style = LocalAppTypography.current.body
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    stringResource(R.string.cancel_request_dialog_hint_message),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(LocalAppColors.current.hint),
                    style = LocalAppTypography.current.caption
                )

                Spacer(modifier = Modifier.height(8.dp))

                Row(modifier = Modifier.fillMaxWidth()) {
                    // Confirm receives optionState itself rather than its current value, so it
                    // reads whichever option is selected at click time. This instance is rebuilt
                    // on each recomposition.
                    Button(
                        onClick = PostponeRequestAction(showDialog, viewModel, requestEntity, optionState),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        content = DialogButtons.okButton
                    )
                    // It is remembered with showDialog as the key, so the same VisibilityToggle
                    // instance is reused until a different state object is passed in.
                    Button(
                        onClick = remember(showDialog) { VisibilityToggle(showDialog) },
                        modifier = Modifier,
                        content = DialogButtons.cancelButton
                    )
                }
            }
        }
    }
}
