/*
 * Shows a modal dialog that asks the user to pick a postpone reason for a request and then confirm
 * or cancel. The reasons come from the configuration in the view model's doneState, which is
 * collected as Compose state, so the list recomposes when that state changes. The chosen reason is
 * kept in remembered state as a message and code pair. Row taps and radio buttons write that pair,
 * and the OK action receives it together with the request, the view model and the visibility flag.
 */
package app.requests.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import app.entity.FenranoRequestEntity
import resource.Resource
import app.config3.ConfigEntity
import app.support2.LocalAppTypography
import app.support2.LocalColorScheme

/**
 * Nothing is drawn while showDialog.value is false; the caller sets it to true to open the dialog.
 * The default view model comes from the nearest ViewModelStoreOwner, so screens that share that
 * owner share the same doneState.
 */
@Composable
fun PostponeDialog(
    showDialog: MutableState<Boolean>,
    requestEntity: FenranoRequestEntity,
    viewModel: RequestsViewModel = viewModel(),
    ) {
    val doneState by viewModel.doneState.collectAsState()
    // The config is taken from the data of doneState. When that data is null, the safe calls below
    // yield no reasons, and only the message and the buttons appear.
    val config = (doneState as Resource<ConfigEntity>).data
    // Selected reason as (message, code)
    val suggestion = remember { mutableStateOf(Pair<String, String>("", "")) }

    if (showDialog.value) {
        // Dismiss requests from outside taps or the back key are ignored. The dialog therefore
        // stays open until showDialog.value turns false, as the Cancel button sets it.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(),
        ) {
            Column(
                modifier = Modifier
                    .background(colorResource(id = LocalColorScheme.current.onPrimary))
                    .padding(16.dp)
            ) {

                Text(
                    text = stringResource(id = R.string.postpone_dialog_confirmation_message),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = colorResource(id = LocalColorScheme.current.primary),
                    style = LocalAppTypography.current.body1
                )
                Spacer(modifier = Modifier.height(16.dp))

                val postponeReasons = config?.enums?.postponeReasons
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Reasons that lack a message or a code are skipped, so each listed row has
                    // both values to store in the selection pair.
                    postponeReasons?.forEach { reason ->
                        if (reason.message != null && reason.code != null) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {

                                        // A tap anywhere on the row selects this reason, not only
                                        // a tap on the radio button itself.
                                        suggestion.value = Pair(reason.message!!, reason.code!!)
                                    }
                            ) {
                                // Selection is matched on the message text alone. Reasons that
                                // share a message would therefore show as selected together, even
                                // if their codes differ.
                                val isSelected = suggestion.value.first == reason.message
                                RadioButton(
                                    selected = isSelected,
                                    onClick = {
                                        suggestion.value = Pair(reason.message!!, reason.code!!)
                                    },
                                    modifier = Modifier
                                        .padding(top = 8.dp, end = 8.dp, bottom = 8.dp),
                                    colors = RadioButtonDefaults.colors(
                                        selectedColor = colorResource(id = LocalColorScheme.current.primary),
                                        unselectedColor = colorResource(id = LocalColorScheme.current.secondary)
                                    )
                                )
                                // Weight 1 lets the label take the row width left over after the
                                // radio button. Its color follows the same message test as the
                                // radio button, so the selected row's text turns primary.
                                Text(
                                    text = reason.message!!,
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth(),
                                    color = colorResource(
                                        id = if (suggestion.value.first == reason.message!!) {
                                            LocalColorScheme.current.primary
                                        } else LocalColorScheme.current.secondary
                                    ),
                                    style = LocalAppTypography.current.subtitle1
                                )
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))

                Row(modifier = Modifier.fillMaxWidth()) {
                    // The OK click handler is built from the visibility flag, the view model, the
                    // request and the current selection pair.
                    TextButton(
                        onClick = ToggleAndSubmitReasonAction(showDialog, viewModel, requestEntity, suggestion),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        content = DialogButtons.okButton
                    )
                    // Cancel only hides the dialog. The remembered selection lives outside the
                    // showDialog check, so it survives the dialog closing. If the dialog is
                    // reopened while PostponeDialog stays composed, the last chosen reason still
                    // shows as selected.
                    TextButton(
                        onClick = { showDialog.value = false },
                        modifier = Modifier,
                        content = DialogButtons.cancelButton
                    )
                }
            }
        }
    }
}
