/*
 * Shows the nationality bottom sheet: a centered title, a divider and two tappable labels. Each
 * handler writes plain strings into the view model, and ZalriVelScreen compares those strings to
 * pick its sections. The handler then hides the sheet through the caller's coroutine scope.
 */
package zalrivel.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.zalrivel.viewmodel.ZalriVelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * Lists the nationality choices. Each choice writes to the view model shared with
 * ZalriVelScreen, then closes the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ResidenceNationalitySheetWidget(
    coroutineScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState,
    model: ZalriVelViewModel = viewModel()
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Text(
            text = stringResource(R.string.residence_nationality_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            color = colorResource(LocalAppColors.current.textColor),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body
        )

        Divider(
            modifier = Modifier.padding(horizontal = 4.dp),
            color = colorResource(LocalAppColors.current.dividerColor),
            thickness = 1.dp
        )

        // The values "KSA" and "other" must match the literals ZalriVelScreen compares against
        // exactly, or neither of its nationality branches shows. Choosing Saudi also sets
        // residenceType to "", which matches neither "personal" nor "professional". The screen is
        // then left with only the photo upload and the submit button.
        val onSaudiClick: () -> Unit = {
            model.residenceType.value = ""
            model.nationality.value = "KSA"
            coroutineScope.launch {
                // hide() suspends while the sheet animates closed, so it runs in a launched
                // coroutine. The view model is already updated when hide() starts.
                modalSheetState.hide()
            }
        }
        // No ripple is drawn because indication is null. The interaction source is remembered so
        // the same instance is reused across recompositions.
        Text(
            text = stringResource(R.string.residence_nationality_saudi_title),
            modifier = Modifier
                .padding(16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onSaudiClick
                ),
            color = colorResource(LocalAppColors.current.textColor),
            style = LocalAppTypography.current.body
        )

        // This handler leaves residenceType unchanged. A type picked earlier therefore keeps its
        // sections visible under the type picker that "other" brings up.
        val onOtherClick: () -> Unit = {
            model.nationality.value = "other"
            coroutineScope.launch {
                modalSheetState.hide()
            }

        }
        Text(
            text = stringResource(R.string.residence_nationality_other_title),
            modifier = Modifier
                .padding(16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onOtherClick
                ),
            color = colorResource(LocalAppColors.current.textColor),
            style = LocalAppTypography.current.body
        )
    }
}
