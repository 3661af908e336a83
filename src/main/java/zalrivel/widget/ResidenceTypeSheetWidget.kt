/*
 * Renders the bottom-sheet list of residence work types: a centered title, a divider and two
 * tappable options. Each option writes its key into model.workType and then hides the given
 * ModalBottomSheetState in the caller's coroutineScope. ResidenceTypeSheetContent reads the same
 * workType to show the chosen title. The keys written here must therefore match the ones it maps,
 * or the field shows the raw key instead.
 */
package zalrivel.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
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
import app.support2.AppTheme

/**
 * The caller supplies the scope and the sheet state. If that scope is already cancelled when an
 * option is tapped, the launched hide does not run and the sheet stays open.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ResidenceTypeSheetWidget(coroutineScope: CoroutineScope,
                             modalSheetState: ModalBottomSheetState,
                             model: ZalriVelViewModel = viewModel(),
) {
    Column(modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = stringResource(R.string.residence_work_type_title),
            color = colorResource(AppTheme.colors.textColor),
            style = AppTheme.typography.subBody,
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            textAlign = TextAlign.Center
        )
        Divider(
            modifier = Modifier.padding(horizontal = 4.dp),
            color = colorResource(AppTheme.colors.dividerColor),
            thickness = 1.dp
        )
        // Setting indication = null removes the ripple. Each option remembers its own interaction
        // source, so the two options do not share press state.
        Text(
            text = stringResource(R.string.residence_work_type_individual_title),
            color = colorResource(AppTheme.colors.textColor),
            style = AppTheme.typography.subBody,
            modifier = Modifier.padding(16.dp).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // The value is set before the hide starts, so the field behind the sheet already
                // shows the new choice while the sheet animates away.
                model.workType.value = "personal"
                // hide() is a suspend function that waits for the sheet animation to finish, so it
                // is launched in the scope rather than called from the click callback.
                coroutineScope.launch { modalSheetState.hide() }
            }
        )
        Text(
            text = stringResource(R.string.residence_work_type_professional_title),
            color = colorResource(AppTheme.colors.textColor),
            style = AppTheme.typography.subBody,
            modifier = Modifier.padding(16.dp).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // This follows the same order as the individual option; "professional" is the key
                // ResidenceTypeSheetContent turns into the professional title.
                model.workType.value = "professional"
                coroutineScope.launch { modalSheetState.hide() }
            }
        )
    }
}
