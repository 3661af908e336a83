/*
 * Shows a modal dialog in which the user types a new price for one item of the active request and
 * saves it through the shared view model. The caller's showDialog flag decides whether the dialog
 * is drawn, and both buttons close it by flipping that flag. The typed text lives in local state
 * until OK is pressed. It is then parsed to a Float and written into a copy of the item found by
 * code.
 */
package app.activerequest.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel
import common.LocalAppColors
import common.LocalAppTypography
import app.support2.appTextFieldColors
import app.ui.dialogBackground

/**
 * The dialog is drawn only while showDialog is true, so the caller opens it by setting the flag.
 * code is passed to findItem to pick which item gets the new cost.
 */
@Composable
fun EditPriceDialog(
    showDialog: MutableState<Boolean>,
    code: String,
    viewModel: ActiveRequestDetailsViewModel = viewModel(),
) {
    val focusManager = LocalFocusManager.current
    // This is remembered outside the if, so the typed text survives closing and reopening while
    // this composable stays in composition.
    val mutableState = remember { mutableStateOf("") }
    if (showDialog.value) {
        // Back press and outside taps are disabled and onDismissRequest does nothing, so the OK
        // and Cancel buttons are the only ways to close the dialog.
        Dialog(
            onDismissRequest = {
                // Do nothing here
            },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
            ) {
            Column(modifier = Modifier
                .dialogBackground()
                .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = stringResource(R.string.requests_active_edit_price_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(LocalAppColors.current.textColor),
                    style = LocalAppTypography.current.primaryText
                )
                Spacer(modifier = Modifier.height(16.dp))
                OutlinedTextField(
                    value = mutableState.value,
                    onValueChange = { mutableState.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    textStyle = LocalAppTypography.current.inputText,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    singleLine = true,
                    colors = appTextFieldColors()
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The flag is flipped first, so the dialog closes even when parsing fails or
                    // no item matches.
                    Button(onClick = {
                        showDialog.value = !showDialog.value
                        if (mutableState.value.isNotEmpty()) {
                            try {
                                // toFloat parses text such as "12.5" to 12.5f. The decimal
                                // keyboard does not guarantee parseable text, and input like "."
                                // throws NumberFormatException, which is caught below.
                                val enteredPrice = mutableState.value.toFloat()
                                // If findItem returns null, nothing is updated. Otherwise
                                // updateItem receives a copy of the item in which only cost is
                                // replaced.
                                viewModel.findItem(code)?.let { item ->
                                    viewModel.updateItem(item.copy(cost = enteredPrice))
                                }
                            } catch (e: Exception) {
                                // On a parse failure the error is only logged, and the item keeps
                                // its old cost.
                                e.printStackTrace()
                            }
                        }

                    }, modifier = Modifier.padding(horizontal = 16.dp)) {
                        Text(text = stringResource(R.string.ok))
                    }
                    // Cancel only closes the dialog. The typed text stays in mutableState.
                    Button(
                        onClick = {
                            showDialog.value = !showDialog.value
                        }) {
                        Text(text = stringResource(R.string.cancel))
                    }
                }
            }
        }
    }
}
