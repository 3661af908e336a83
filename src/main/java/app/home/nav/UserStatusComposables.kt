/*
 * Draws a section with a status button and a hint line for the current user. It reads the user and
 * statistics from UserViewModel and the home ui state from HomeViewModel. When the home state is
 * Succeeded, it asks UserViewModel to refresh the user. The button's colour, its label and the
 * status change it launches all depend on the user's busy flag. The hint is formatted with the
 * hours from the statistics, or a dash when none are loaded.
 */
package app.home.nav

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.home.viewmodel.HomeViewModel
import kotlinx.coroutines.launch
import app.entity2.StatisticsResponseEntity
import app.ui.sectionStyle
import app.support2.AppTheme
import app.support2.LocalColorProvider
import resource.ResourceStatus

@Composable
fun UserStatusSection(
        userViewModel: UserViewModel = viewModel(),
        homeViewModel: HomeViewModel = viewModel()
) {


    val context = LocalContext.current
    val updateUserStatusResource = userViewModel.statistics.value
    val me = userViewModel.me.value

    // Null while no user is loaded; every check below uses == true, so a null user is shown as
    // available.
    val isBusy = me?.isBusy
    val homeUiState = homeViewModel.uiState.collectAsState()

    val homeUiStateObj = homeUiState.value
    // Reload the user once the home state reports success
    if (homeUiStateObj.state == ResourceStatus.Succeeded) {
        // Runs once each time the state becomes Succeeded, not on every recomposition.
        LaunchedEffect(homeUiStateObj.state) {
            userViewModel.refreshMe()
        }
    }

    // Holds a colour resource id from LocalColorProvider, not a colour value; colorResource turns
    // it into a colour on the button.
    val backgroundBusyColor: Int =
            if (isBusy == true) {
                LocalColorProvider.current.busyColor
            }else
            {
                LocalColorProvider.current.availableColor
            }

    // Full-width column that centres its children horizontally, with sectionStyle applied before
    // the inner 8.dp padding.
    Column(
            modifier = Modifier.fillMaxWidth().sectionStyle().padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Button(
                onClick = {
                    homeViewModel.viewModelScope.launch {
                        home.status.ChangeUserStatus(isBusy, homeViewModel)()
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
                shape = RoundedCornerShape(24.dp),
                colors =

                ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = backgroundBusyColor)
                )
        ) {
            Image(
                    painter = painterResource(id = R.drawable.ic_user_status),
                    contentDescription = ""
            )

            Spacer(modifier = Modifier.size(4.dp))

            Text(
                    text =
                    if (isBusy == true) stringResource(id = R.string.user_status_busy_title)
                    else stringResource(id = R.string.user_status_available_title),
                    color = colorResource(id = LocalColorProvider.current.buttonTextColor),
                    style = AppTheme.typographyState.current.subtitle1
            )
        }

        // The nullable cast lets a missing resource or null data through as null, while data of
        // any other type throws ClassCastException.
        val statisticsResponseEntity: StatisticsResponseEntity? =
                updateUserStatusResource?.data as StatisticsResponseEntity?

        val numberOfHoursBeforeBecameBusy =
                statisticsResponseEntity?.numberOfHoursBeforeBecameBusy ?: "-"

        // For example, with no statistics loaded, the hint is formatted with "-" in place of an
        // hours value.
        val message =
                context.getString(
                        R.string.user_status_hint,
                        numberOfHoursBeforeBecameBusy
                )

        Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = LocalColorProvider.current.hintTextColor),
                textAlign = TextAlign.Center,
                style = AppTheme.typographyState.current.subtitle2
        )
    }
}
