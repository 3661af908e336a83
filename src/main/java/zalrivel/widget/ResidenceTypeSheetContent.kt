/*
 * Shows the current residence work type as a read-only text field with a down arrow, and passes
 * taps to onTypeClick so the caller can open the selection. The text comes from model.workType,
 * which ResidenceTypeSheetWidget sets to "personal" or "professional". Those two keys are shown as
 * localized titles, and any other value is shown as it is stored. Because the state value is read
 * during composition, a change made in the sheet recomposes this field.
 */
package zalrivel.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.zalrivel.viewmodel.ZalriVelViewModel
import app.support2.appTextFieldColors
import theme.LocalAppTypography

/**
 * The default model comes from viewModel(), so it is the same instance that other composables
 * under the same ViewModelStoreOwner get, including ResidenceTypeSheetWidget's default.
 */
@Composable
fun ResidenceTypeSheetContent(
    onTypeClick: () -> Unit,
    model: ZalriVelViewModel = viewModel(),

) {
    Column(modifier = Modifier.fillMaxWidth()
    ) {
        // Tapping anywhere on the read-only field opens the type selection
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onTypeClick() }
        ) {
            // The field is disabled so it takes no keyboard input and onValueChange can stay
            // empty; its value changes only through the model.
            TextField(modifier = Modifier.fillMaxWidth(),
                textStyle = LocalAppTypography.current.subBody,
                singleLine = true,
                enabled = false,
                placeholder = {},
                colors = appTextFieldColors(),
                value = when (model.workType.value) {
                    "personal" -> {
                        // "personal" is the key that the sheet widget stores for the individual
                        // option.
                        stringResource(R.string.residence_work_type_individual_title)
                    }
                    "professional" -> {
                        stringResource(R.string.residence_work_type_professional_title)
                    }
                    else -> {
                        // Any value other than the two known keys is shown exactly as stored.
                        model.workType.value
                    }
                },
                onValueChange = { }
            )
            // The arrow is placed after the TextField in the same Box, so it is drawn on top of
            // the field's end edge.
            Image(
                painter = painterResource(id = R.drawable.ic_profile_arrow_down),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterEnd).padding(horizontal = 16.dp),
                contentScale = ContentScale.None
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}
