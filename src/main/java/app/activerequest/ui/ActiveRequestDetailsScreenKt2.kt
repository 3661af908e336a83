/*
 * Renders a full-width send button that checks the worker's selections and amounts held in
 * ActiveRequestDetailsViewModel before a confirm dialog lets them send cost details. A tap runs
 * the checks in a fixed order (work items, other-work description, wage in note, cost in comment)
 * and stops with an error at the first failure. Passing every check sets a remembered flag that
 * shows the dialog on the next recomposition. Accepting the dialog launches SendCostDetailsRunner
 * in the view model's scope.
 */
package app.activerequest.ui

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.showError
import app.ui.theme.LocalAppColors
import app.ui.widget.show
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel
import kotlinx.coroutines.launch
import requestdetails.SendCostDetailsRunner

@Composable
fun ActiveRequestDetailsScreen(
    model: ActiveRequestDetailsViewModel = viewModel()
) {
    val context = LocalContext.current
    // The cast throws ClassCastException unless the composition's context is an Activity, so this
    // screen must be hosted directly in one.
    val activity = (context as Activity)
    // Error texts are read here because stringResource is composable and cannot be called inside
    // the onClick lambda.
    val workerWageEmpty = stringResource(id = R.string.requests_active_worker_wage_empty_error_message)
    val emptyInvoiceMsg = stringResource(id = R.string.requests_active_invoice_empty_error_message)
    val emptyWorkDoneMsg = stringResource(id = R.string.requests_active_work_done_error_empty_message)
    val emptyOtherWorkMsg =
        stringResource(id = R.string.requests_active_other_error_empty_message)

    // Remembered so the dialog's visibility survives recomposition; both dialog callbacks flip it
    // back to false.
    var showSendConfirmDialog = remember { mutableStateOf(false) }
    // An empty cost shows as 0.0 in the message; otherwise the comment text is formatted as
    // entered.
    val cost = if (model.comment.value.isEmpty()) 0.0 else  model.comment.value
    val message = (StringBuilder()).appendLine(stringResource(id = R.string.requests_active_confirm_cost_message))
        .appendLine()
        .appendLine(activity.getString(R.string.requests_active_worker_wage_title, model.note.value))
        .appendLine()
        .appendLine(activity.getString(R.string.requests_active_parts_cost_title, cost)).toString()

    if (showSendConfirmDialog.value) {
        show(
            message,
            stringResource(id = R.string.attention),
            stringResource(id = R.string.agree),
            stringResource(id = R.string.cancel),
            {
                showSendConfirmDialog.value = !showSendConfirmDialog.value
            },
            {
                showSendConfirmDialog.value = !showSendConfirmDialog.value
                // The selection is read again when the user accepts, so the items sent are the
                // ones selected at that moment.
                val selectedWorkItems = model.selectedItems.value?.filter { it.selected }
                //SAVE CHOSEN WORK DONE OPTIONS INTO A VARIABLE
                model.request?.let {
                    // Sending only happens when the model has a request; without one, accepting
                    // just closes the dialog.
                    model.viewModelScope.launch {
                        SendCostDetailsRunner(model, it, selectedWorkItems).run()
                    }
                }

            }
        )
    }

    Button(
        onClick = {
            val selectedWorkItems = model.selectedItems.value?.filter { it.selected }
            if (selectedWorkItems?.isEmpty() == true) {
                // A null selection list passes this check, because null isEmpty() == true is
                // false; only an empty filtered list is rejected.
                showError(activity, emptyWorkDoneMsg)
                return@Button
            }

            //CHECK THAT OTHER WORK HAS DESCRIPTION IF CHOSEN
            val otherWorkChosen = selectedWorkItems?.find { it.code == "other" }
            val isValid = otherWorkChosen == null || otherWorkChosen.otherWorkItemName.isNullOrBlank().not()
            if (isValid.not()) {
                showError(activity, emptyOtherWorkMsg)
                return@Button
            }

            //INPUT VALIDATION FOR POSITIVE WAGE AND EXCEPTION
            val workerWageIsValid = try {
                    // "0" or "-5" fails and "12.5" passes; text that does not parse throws and the
                    // catch counts it as invalid.
                    model.note.value.isNotEmpty() && !(model.note.value.toDouble() <= 0.0)
            } catch (ex: Exception) {
                ex.printStackTrace()
                false
            }

            if (workerWageIsValid.not()) {
                val message = workerWageEmpty
                showError(activity, message)

                return@Button
            }


            //INPUT VALIDATION FOR POSITIVE COST
            val amountDuePositiveAndNoInvoicePhotoAttachment = try {
                    // Blocks only a positive cost with no messages on a request whose field is not
                    // "mobiles"; a null request counts as not mobiles. An empty cost
                    // short-circuits before parsing and passes.
                    model.comment.value.isNotEmpty() && model.comment.value.toDouble() > 0.0 && model.messages.isEmpty()
                        && model.request?.let {
                        it.field == "mobiles"
                    } != true
            } catch (ex: Exception) {
                ex.printStackTrace()
                // AN UNPARSABLE COST ALSO BLOCKS SENDING
                true
            }

            if (amountDuePositiveAndNoInvoicePhotoAttachment) {
                val message = emptyInvoiceMsg
                showError(activity, message)

                return@Button
            }

            showSendConfirmDialog.value = true

        }, modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = LocalAppColors.current.buttonColor)
        )
    ) {
        // The label is drawn by SendButtonComposables with this button's row scope.
        SendButtonComposables.sendButtonContent(this)
    }
}
