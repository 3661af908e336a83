/*
 * Shows the user's name from UserViewModel in a disabled, single-line text field that matches the
 * other profile fields.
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
import app.theme.LocalAppTypography
import app.support2.appTextFieldColors as profileFieldColors
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel

@Composable
fun ProfileHeader(viewModel: UserViewModel = viewModel()) {
    Column(modifier = Modifier.fillMaxWidth()) {
        val textStyle = LocalAppTypography.current.fieldText
        val profile = viewModel.user.value
        // "----" is shown both when there is no user yet and when the user has no name.
        val user = profile?.name ?: "----"

        // IgnoreStringHandler discards edits, and the field is disabled anyway, so the displayed
        // name can only change through the view model.
        TextField(
            value = user,
            onValueChange = IgnoreStringHandler,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            enabled = false,
            textStyle = textStyle,
            singleLine = true,
            colors = profileFieldColors()
        )

        Spacer(modifier = Modifier.height(8.dp))
    }
}
