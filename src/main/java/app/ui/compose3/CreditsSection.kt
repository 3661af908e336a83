/*
 * Shows a card summarizing the current worker: a round profile picture, the name, and two
 * side-by-side figures for credits and total wage. CreditsSection reads worker details and
 * statistics from a UserViewModel, formats the two amounts, and passes each label and value to
 * CreditsRow, which stacks them in a small column. A missing value shows as "----", so the card
 * renders before the data arrives. Only the credits entry forwards taps, to the optional onClick.
 */
package app.ui.compose3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.SubcomposeAsyncImage
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.R
import theme.LocalAppColors
import theme.LocalAppTypography
import util.formatAmount

/**
 * When onClick is null, a tap on the credits entry is still consumed but does nothing. The model
 * defaults to the ViewModel of the nearest ViewModelStoreOwner, so composables on the same screen
 * share one instance.
 */
@Composable
fun  CreditsSection(
    onClick: (() -> Unit)?=null,
    model: UserViewModel = viewModel()
) {

    val userItem=model.workerDetails.value // from the ViewModel above
    // Both reads go through .value, so the card draws whatever the ViewModel holds at this
    // composition; a null statistics value leaves the data null.
    val statistics=model.statistics.value?.data



    // The safe-call chain formats only a number that is present. If statistics or its credits
    // field is null, credits stays null, formatAmount is never called, and the row shows "----".
    val credits:String?=statistics?.credits?.let { formatAmount(it) }
    val totalWage:String?=statistics?.totalWorkerWage?.let { formatAmount(it) }

    Card(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
        ) {
            // While the picture loads, a spinner fills the 60 dp circle; if loading fails, the
            // Person icon appears instead. Crop fills the circle without stretching the image.
            SubcomposeAsyncImage(
                model = userItem?.picURL,
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier.size(60.dp).clip(CircleShape),
                loading = { CircularProgressIndicator() },
                error = { Icon(Icons.Filled.Person, contentDescription = null) },
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = userItem?.name ?: "----",
                color = colorResource(LocalAppColors.current.textColor),
                style = LocalAppTypography.current.body.copy(fontWeight = FontWeight.Bold),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(8.dp))
            // IntrinsicSize.Min gives the row the height of its taller entry, and SpaceEvenly
            // spreads the two entries with equal gaps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // Only the credits entry reacts to clicks, without a ripple
                CreditsRow(
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onClick?.invoke() }
                    ),
                    label = stringResource(R.string.credits_title),
                    value = credits?:"----"
                )
                // Total wage gets the default Modifier, so it ignores taps.
                CreditsRow(
                    label = stringResource(R.string.total_wage_title),
                    value = totalWage?:"----"
                )
            }
        }
    }
}


/**
 * The label sits above the value. The caller's modifier goes on the outer Column, which is how the
 * credits entry becomes clickable. Each Text only wraps its own content, so TextAlign.Center is
 * visible only when a string breaks across lines.
 */
@Composable
fun CreditsRow(modifier: Modifier = Modifier,
               label:String, value:String,
               ) {
        Column(modifier = modifier) {
            Text(
                text = label,
                modifier = Modifier,
                color = colorResource(LocalAppColors.current.textColor),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body.copy(fontWeight = FontWeight.Bold)
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = value,
                modifier = Modifier,
                color = colorResource(LocalAppColors.current.textColor),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body
            )
        }
}
