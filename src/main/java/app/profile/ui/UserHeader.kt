/*
 * Shows the e-mail held in the UserViewModel's workerDetails as a full-width, read-only text
 * field, followed by an 8 dp gap, and shows nothing at all while that e-mail is null.
 */
package app.profile.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import app.support2.appTextFieldColors as disabledFieldColors
import theme.LocalAppTypography

/**
 * Shows the user's e-mail in a disabled, single-line field.
 * Nothing is shown while the e-mail is unknown.
 */
@Composable
fun UserHeader(
    model: UserViewModel = viewModel()
) {
    // When workerDetails or its email is null, the whole Column is skipped, spacer included, so
    // the layout collapses instead of showing an empty field.
    if (model.workerDetails.value?.email != null) {
        Column(Modifier.fillMaxWidth()) {
            // The field cannot be edited because it is disabled and onValueChange does nothing.
            OutlinedTextField(
                value = model.workerDetails.value?.email ?: "----",
                onValueChange = {},
                textStyle = LocalAppTypography.current.body,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                enabled = false,
                singleLine = true,
                colors = disabledFieldColors()
            )
            Spacer(Modifier.height(8.dp))
        }
    }
}
