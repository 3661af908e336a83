/*
 * Shows a gated tutorial checklist. Each of the three tutorial entries sits in a row with a
 * checkbox that reads and writes a flag in HowToUseViewModel. The confirm button is enabled only
 * while all three flags are true. Pressing it launches VisitHowToUseJob in the view model's scope,
 * then opens HomeActivity and finishes the current activity. The composable must be hosted by an
 * Activity context, because it is cast to one.
 */
package app.howtouse.ui

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.howtouse.viewmodel.VisitHowToUseJob
import app.tutorial.video.showTutorialScreen as TutorialScreen
import app.ui.widget.ActionButton
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import com.pridefen.fanniapp.worker.howtouse.viewmodel.HowToUseViewModel
import app.support2.ProviderHolder
import kotlinx.coroutines.launch

@Composable
fun HowToUseScreen(
    model: HowToUseViewModel = viewModel(),
) {

    // The cast throws a ClassCastException if LocalContext is not an Activity. The Activity is
    // needed later for startActivity and finish.
    val activity = LocalContext.current as Activity

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ActionButton(textRes = R.string.more_how_to_use_title)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row {
                TutorialScreen(R.string.how_to_use_update_info_title, "https://www.youtube.com/watch?v=N-01hS5D9aQ")
                // checked is read from the view model rather than kept locally. The box shows a
                // tick only after the view model's flag changes.
                Checkbox(
                    checked = model.isFirstStepSeen.value,
                    onCheckedChange = { model.isFirstStepSeen.value = it },
                    enabled = true,
                    colors = CheckboxDefaults.colors(
                        checkedColor = MaterialTheme.colors.primarySurface,
                        uncheckedColor = MaterialTheme.colors.onSurface,
                    )
                )
            }
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            // The second and third rows fill the available width, while the first row wraps its
            // content.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                TutorialScreen(R.string.how_to_use_recharge_stcpay_title, "https://www.youtube.com/watch?v=WbJkelToTFU")
                // Same binding as the first checkbox, but for the second flag.
                Checkbox(
                    checked = model.isSecondStepSeen.value,
                    onCheckedChange = { model.isSecondStepSeen.value = it },
                    enabled = true,
                    colors = CheckboxDefaults.colors(
                        checkedColor = MaterialTheme.colors.primarySurface,
                        uncheckedColor = MaterialTheme.colors.onSurface,
                    )
                )
            }
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                TutorialScreen(R.string.how_to_use_income_title, "https://www.youtube.com/watch?v=M6zB2gTMWQI")

                // Same binding again, for the third flag.
                Checkbox(
                    checked = model.isThirdStepSeen.value,
                    onCheckedChange = { model.isThirdStepSeen.value = it },
                    enabled = true,
                    colors = CheckboxDefaults.colors(
                        checkedColor = MaterialTheme.colors.primarySurface,
                        uncheckedColor = MaterialTheme.colors.onSurface,
                    )
                )
            }
        }
        // This is recomputed on each recomposition. For example, flags true, true, false give
        // false, so the button stays disabled until the last box is ticked. Unticking any box
        // disables it again.
        val enable = model.isThirdStepSeen.value && model.isSecondStepSeen.value && model.isFirstStepSeen.value
        // On click, the visit job is launched in viewModelScope, then navigation happens straight
        // away without waiting for the job.
        Button(
            onClick = {
                model.run { viewModelScope.launch { VisitHowToUseJob(this@run).run() } }
                activity.run {
                    // An explicit Intent targets HomeActivity within this app, using the current
                    // activity as the context.
                    startActivity(Intent(this, HomeActivity::class.java))
                    // finish() removes this activity from the task, so pressing Back in
                    // HomeActivity does not return to the checklist.
                    finish()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            enabled = enable,
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(ProviderHolder.providerState.current.buttonColor())
            ),
            content = HowToUseButtonHolder.buttonContent,
        )
    }
}
