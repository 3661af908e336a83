/*
 * Renders a full-width column holding one single-line outlined text field that edits the view
 * model's note value in place and ends editing when the keyboard's Done action fires. The field
 * reads and writes model.note.value directly, so its content lives in the view model rather than
 * in local composable state, and the label slot reuses the wage hint lambda.
 */
package app.activerequest.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.LocalAppTypography
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel

@Composable
fun ActiveRequestDetails(model: ActiveRequestDetailsViewModel = viewModel()){
    Column(modifier = Modifier
        .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally){

        // The text shown is always model.note.value, and each edit is written straight back into
        // it, so the typed text is held only by the view model.
        OutlinedTextField( value = model.note.value,
            onValueChange = { model.note.value = it},
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),

            label = WageHintComposables.wageHintContent,
            textStyle = LocalAppTypography.current.body1,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal,
                autoCorrect = true, imeAction = ImeAction.Done),

            keyboardActions = KeyboardActions(onDone = { model.setEditing(false) }),
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors()
        )



    }
}
