/*
 * Shows one motivation entry as an elevated card. The top row holds the title and a "(counter from
 * upperLimit)" label. Below it, a progress bar is filled by the completed share, and an action
 * caption follows in the secondary color.
 */
package app.motivations.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.entity2.MotivationItemEntity
import app.support2.AppTheme
import com.pridefen.fanniapp.worker.R

@Composable
fun EntityItemCard(entityItem: MotivationItemEntity) {
    val counter = entityItem.counter
    val upperLimit = entityItem.upperLimit
    // The connecting word comes from a string resource, so the label follows the locale, e.g. "(3
    // from 8)" in English.
    val counterText = "($counter ${stringResource(R.string.from)} $upperLimit)"
    // Gives a whole percentage, rounded down. Example: counter 3 and upperLimit 8 give 3 / 8.0 =
    // 0.375, times 100 is 37.5, and toInt makes 37. With upperLimit 0 the float division gives NaN
    // (becoming 0) or Infinity (becoming Int.MAX_VALUE).
    val completed = (counter / upperLimit.toFloat() * 100).toInt()
    Card(modifier = Modifier.fillMaxWidth().padding(8.dp), elevation = 4.dp) {
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            // The title's weight(1f) takes all the width left over, which keeps the counter label
            // pinned to the row's end.
            Row(modifier = Modifier.fillMaxWidth().padding(4.dp)) {
                Text(
                    text = entityItem.title,
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.body,
                    color = colorResource(AppTheme.colors.primary)
                )
                Text(
                    text = counterText,
                    style = AppTheme.typography.body,
                    color = colorResource(AppTheme.colors.primary)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The percentage is turned back into a fraction, so the 37 from above draws as 0.37.
            // Values above 1 occur when counter exceeds upperLimit, and the indicator clamps them
            // to 0..1.
            LinearProgressIndicator(
                progress = completed / 100f,
                backgroundColor = colorResource(AppTheme.colors.progressTrack),
                color = colorResource(AppTheme.colors.primary),
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = entityItem.actionText,
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.caption,
                color = colorResource(AppTheme.colors.secondary)
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
