/*
 * Renders a single-line text input for model.organizationName in a full-width column, followed by
 * a 16dp spacer. Compose draws whatever the view model holds, and the change handler is the only
 * code here that writes to it, so the two together make a controlled field. Pressing Done clears
 * focus and does not advance to a next field.
 */
package zalrivel.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.support2.AppTheme
import com.pridefen.fanniapp.worker.zalrivel.viewmodel.ZalriVelViewModel
import app.support2.appTextFieldColors

/**
 * Free-text field bound to model.organizationName: every keystroke is written straight into it, with no trimming
 * or validation, and the field redraws from that value.
 */
@Composable
fun ResidenceNationalityTextField(model: ZalriVelViewModel = viewModel()) {

    // Captured in composition because the focus manager is a composition local; the Done action
    // calls it later, outside composition.
    val focusManager = LocalFocusManager.current
    val typography = AppTheme.typographyState.current

    Column(modifier = Modifier.fillMaxWidth()) {
        // The 16dp horizontal padding sits on the field itself, matching
        // ResidenceNationalityEditor, so the two inputs line up.
        TextField(
            value = model.organizationName.value,
            onValueChange = {
                model.organizationName.value = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            readOnly = false,
            textStyle = typography.subBody,
            placeholder = {},
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus(force = false)
            }),
            colors = appTextFieldColors()
        )
        // Fixed 16dp gap below the field.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
