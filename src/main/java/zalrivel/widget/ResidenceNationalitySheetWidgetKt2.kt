/*
 * Shows the current nationality as a tappable row that cannot be edited and passes the tap to the
 * caller, who decides how a value gets picked. The text is worked out from model.nationality on
 * each recomposition, so a change made elsewhere updates the row. A disabled TextField gives the
 * row the look of an input. IgnoreStringCallback serves as its change handler, and a down-arrow
 * image is drawn over the end of the field.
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
import app.support2.AppTheme
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.zalrivel.viewmodel.ZalriVelViewModel
import app.support2.appTextFieldColors

/**
 * Picker row: a tap anywhere on it calls onNationalityClick, and the shown text comes only from
 * model.nationality, never from typing.
 */
@Composable
fun ResidenceNationalitySelector(
    onNationalityClick: () -> Unit,
    model: ZalriVelViewModel = viewModel()
) {

    val typography = AppTheme.typographyState.current

    Column(modifier = Modifier.fillMaxWidth()) {
        // The click handler is on the Box rather than the disabled TextField. Setting indication
        // to null removes the visual press feedback, and the remembered interaction source keeps
        // the same instance across recompositions.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onNationalityClick() }
                )
        ) {

            // Known codes map to localized titles, anything else is shown as is
            val nationalityTitle = when (model.nationality.value) {
                "KSA" -> {
                    stringResource(id = R.string.residence_nationality_saudi_title)
                }
                "other" -> {
                    stringResource(id = R.string.residence_nationality_other_title)
                }
                else -> {
                    // For example, a value of "FR" is shown as FR, and an empty value leaves the
                    // field blank.
                    model.nationality.value
                }
            }

            TextField(
                value = nationalityTitle,
                onValueChange = IgnoreStringCallback,
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                readOnly = false,
                textStyle = typography.subBody,
                placeholder = {},
                singleLine = true,
                colors = appTextFieldColors()
            )

            // Drawn after the TextField, so the arrow lies on top of it, aligned to the Box's end
            // edge and vertically centred.
            Image(
                painter = painterResource(id = R.drawable.ic_profile_arrow_down),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(horizontal = 16.dp),
                contentScale = ContentScale.Inside
            )

        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * No-op change handler for fields the user cannot type into. As an object it exists as one
 * instance, so it is the same reference on every recomposition.
 */
object IgnoreStringCallback : (String) -> Unit {
    override fun invoke(p1: String) {

    }
}
