/*
 * Shows a modal warning about an active chat whose only way out is its OK button. Visibility comes
 * from the caller's MutableState, so the caller opens the dialog by setting it true. Closing is
 * left to ActiveChatWarningConfirm, which receives the same state, view model and request id. Body
 * text and button content come from string resources and shared ChatComposables lambdas.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.dialogBackground
import app.ui.theme.appColors
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.ChatViewModel

/**
 * FlowRow is still an experimental layout API, so this opt-in is needed for it to compile without
 * warnings.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ActiveChatWarningDialog(
    showDialog: MutableState<Boolean>,
    requestId: String,
    model: ChatViewModel = viewModel(),
) {
    // While the state is false nothing is composed, so the dialog vanishes as soon as the confirm
    // handler flips it.
    if (showDialog.value) {
        // Dismiss callbacks are empty and back press and outside taps are turned off, so the user
        // cannot close the dialog without confirming.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            // Each text line fills the width and gets its own horizontal padding, on top of the
            // 16dp padding around the whole column.
            Column(modifier = Modifier.dialogBackground().padding(16.dp),) {
                Text(text = stringResource(id = R.string.requests_active_chat_warning_title), modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), color = colorResource(id = appColors().textColor), style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold))
                Spacer(modifier = Modifier.height(4.dp))
                // Wrapping the content in FlowRow lets its pieces run onto new lines on narrow
                // screens instead of being clipped.
                FlowRow(modifier = Modifier.fillMaxWidth(), content = ChatComposables.activeWarningContent)
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = stringResource(id = R.string.requests_active_chat_warning_subtitle2), modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), color = colorResource(id = appColors().textColor), style = MaterialTheme.typography.bodyMedium)
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = stringResource(id = R.string.requests_active_chat_warning_subtitle3), modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), color = colorResource(id = appColors().textColor), style = MaterialTheme.typography.bodyMedium)
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = stringResource(id = R.string.requests_active_chat_warning_subtitle4), modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), color = colorResource(id = appColors().textColor), style = MaterialTheme.typography.bodyMedium)
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = stringResource(id = R.string.requests_active_chat_warning_subtitle5), modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), color = colorResource(id = appColors().textColor), style = MaterialTheme.typography.bodyMedium)
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = stringResource(id = R.string.requests_active_chat_warning_subtitle6), modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), color = colorResource(id = appColors().textColor), style = MaterialTheme.typography.bodyMedium)
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = stringResource(id = R.string.requests_active_chat_warning_subtitle7), modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), color = colorResource(id = appColors().textColor), style = MaterialTheme.typography.bodyMedium)
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = stringResource(id = R.string.requests_active_chat_warning_subtitle8), modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), color = colorResource(id = appColors().textColor), style = MaterialTheme.typography.bodyMedium)
                // The larger gap sets the OK button apart from the body text.
                Spacer(modifier = Modifier.height(16.dp))
                Row(modifier = Modifier.fillMaxWidth()) {
                    // A new handler object is built on every recomposition, and each one reads the
                    // current state value when clicked.
                    Button(
                        onClick = ActiveChatWarningConfirm(showDialog,model,requestId),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        content = ChatComposables.okButtonContent
                    )
                }
            }
        }
    }
}
