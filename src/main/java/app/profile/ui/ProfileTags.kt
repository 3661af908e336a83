/*
 * Shows the user's fields as one read-only, comma-separated line of text, followed by an 8dp gap.
 * Nothing is drawn when uiState or its fields list is null.
 */
package app.profile.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import app.support2.appTextFieldColors as tagsTextFieldColors
import app.theme.LocalAppTypography

@Composable
fun ProfileTags(
    userViewModel: UserViewModel = viewModel()
) {
    val userUiState = userViewModel.uiState.value
    userUiState?.let { userEntity ->
        userEntity.fields?.let { fields ->
            var labels = ""
            // Each element gets a trailing comma, and removeSuffix trims one: ["a", "b"] gives
            // "a,b," and then "a,b". An empty list leaves an empty field that is still drawn.
            fields.forEach { field ->
                labels += "$field,"
            }
            Column(modifier = Modifier.fillMaxWidth()) {
                // enabled = false and an empty onValueChange make the field display only.
                TextField(
                    value = labels.removeSuffix(","),
                    onValueChange = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    enabled = false,
                    textStyle = LocalAppTypography.current.body,
                    colors = tagsTextFieldColors()
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
