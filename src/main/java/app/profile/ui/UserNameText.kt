/*
 * Shows the current user's name as a disabled, single-line text field spanning the full width,
 * followed by 8dp of spacing. The value is read from the user view model's state each time this
 * composes. The field cannot be edited: it is disabled, and its change callback discards any
 * input.
 */
package app.profile.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.support2.AppTheme
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel

@Composable
fun UserNameText(
    userViewModel: UserViewModel = viewModel(),
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        val typo = AppTheme.typographyState.current
        val user = userViewModel.userState.value
        // Shows "----" when there is no user or the user has no name.
        val text = user?.name ?: "----"
        // Read-only, single-line display of the user's value
        TextField(
            text,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            enabled = false,
            textStyle = typo.body,
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(),
        )
        // Adds fixed vertical space below the field, before whatever follows in the parent layout.
        Spacer(Modifier.height(8.dp))
    }
}
