/*
 * Renders a single-line, full-width text field whose content is stored in viewModel.secondName
 * rather than in local state. The text therefore survives recomposition and is visible to any
 * composable that obtains the same ViewModel through viewModel(). The submit button reads this
 * value and rejects a personal or professional residence while it is empty.
 */
package zalrivel.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.zalrivel.viewmodel.ZalriVelViewModel
import app.support2.AppTheme
import app.support2.appTextFieldColors as defaultTextFieldColors

@Composable
fun ResidenceSecondField(
    viewModel: ZalriVelViewModel = viewModel()
) {
    // Captured during composition so the Done action can clear focus, which hides the keyboard,
    // from inside a plain callback.
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        val style = AppTheme.typography.subBody
        TextField(
            value = viewModel.secondName.value,
            onValueChange = { viewModel.secondName.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            textStyle = style,
            placeholder = { Text(text = "") },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = true,
            colors = defaultTextFieldColors(),
        )
        // Leaves 16dp below the field so the next stacked widget does not touch it.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
