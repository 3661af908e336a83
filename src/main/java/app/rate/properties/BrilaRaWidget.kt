/*
 * Shows a card of positive and negative rating-reason counts taken from the view model's
 * brilaRaState. On first composition it launches BrilaRaFetch on the view model's scope. The
 * widget then recomposes from the collected state and picks a branch by its ResourceStatus: an
 * indicator while Idle, the two reason lists on success, and an error dialog whose retry reruns
 * the same fetch on failure. Any other status renders nothing.
 */
package app.rate.properties

import app.ui.toUiError
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewModelScope
import app.brilara.BrilaRaFetch
import app.support2.LocalColorScheme
import app.ui.widget.ErrorDialog
import app.ui.widget.StateIndicator
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.brilara.viewmodel.BrilaRaViewModel
import kotlinx.coroutines.launch
import resource.ResourceStatus

@Composable
fun BrilaRaWidget(
    model: BrilaRaViewModel= viewModel()
) {

    // Keyed on Unit, so the fetch starts once when the widget enters composition, not on every
    // recomposition. Launching in viewModelScope lets the request keep running even if the widget
    // leaves composition.
    LaunchedEffect(Unit) {
        model.viewModelScope.launch {
            BrilaRaFetch(model)()
        }
    }

    // Subscribes to the view model's state flow, so every new value written there recomposes this
    // function and re-runs the when below.
    val brilaRa = model.brilaRaState.collectAsState()
    // Only the Failed branch uses this, as the fallback dialog text.
    val general_error = stringResource(R.string.general_error) // Get the string resource before the when block
    val brilaRaData = brilaRa.value


    when (brilaRaData.state) {
        ResourceStatus.Idle -> {
            StateIndicator(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            )
        }

        is ResourceStatus.Succeeded -> {

            val brilaRaStatistics = brilaRaData.data

            // Data may be null even on success. Then the factors are null and every count below
            // falls back to 0, so the card shows zeros instead of failing.
            val brilaRaFactor = brilaRaStatistics?.rateFactors

            // The border and the divider both use the color scheme's background color, which gives
            // a 1 dp outline with no shadow.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                border = BorderStroke(
                    1.dp,
                    colorResource(LocalColorScheme.current.background())
                ),
                elevation = 0.dp
            ) {


                // Scrolling keeps both reason lists reachable when together they are taller than
                // the card.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    BrilaRaGoodReasons(
                        goodProfessional = brilaRaFactor?.helpful ?: 0,
                        goodTime = brilaRaFactor?.onTime ?: 0,
                        goodBehavior = brilaRaFactor?.goodBehaviour ?: 0,
                        goodFast = brilaRaFactor?.quick ?: 0,
                        goodHygiene = brilaRaFactor?.goodHygiene ?: 0,
                        goodResponsive = brilaRaFactor?.responsive ?: 0
                    )

                    Divider(
                        color = colorResource(LocalColorScheme.current.background()),
                        thickness = 1.dp
                    )

                    // Each negative count is mapped by name from the rate factors; for example,
                    // notCommittedToPrices feeds badExpensive and badhygiene feeds badHygiene.
                    BrilaRaBadReasons(
                        badDelay = brilaRaFactor?.delay ?: 0,
                        badNotResponsive = brilaRaFactor?.notResponsive ?: 0,
                        badSlow = brilaRaFactor?.slow ?: 0,
                        badTalkative = brilaRaFactor?.talkative ?: 0,
                        badLowBehavior = brilaRaFactor?.lowBehaviour ?: 0,
                        badExpensive = brilaRaFactor?.notCommittedToPrices ?: 0,
                        badHygiene = brilaRaFactor?.badhygiene ?: 0
                    )

                }

            }

        }

        is ResourceStatus.Failed -> {

            val context = LocalContext.current
            // Null when the state carries no exception. Otherwise the exception is converted with
            // toUiError using the current context, and only its message is kept.
            val error_message =
                brilaRaData.exception?.let { toUiError(context, it).message }
            val retry_string = stringResource(R.string.retry) // Resolving @StringRes into String

            // Retry relaunches the same BrilaRaFetch on viewModelScope, so the widget redraws
            // whenever brilaRaState next changes.
            ErrorDialog.showErrorDialog(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 32.dp),
                //showing the resolved error message if there is one, else the general error string
                message = error_message ?: general_error,
                buttonTitle = retry_string,
                onClick = {
                    model.viewModelScope.launch {
                        // Fetch the rate properties again
                        BrilaRaFetch(model)()
                    }
                },
            )

        }
        else -> {}
    }

}
