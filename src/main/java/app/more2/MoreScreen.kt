/*
 * Builds the More tab. On first entry into composition it asks the user view model to load the
 * session and then the user info. It then lays out a full-size padded column with a header, a
 * credits section that opens the recharge route, and a widget grid that gets the same
 * NavController for its own navigation.
 */
package app.more2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.ui.screenPaddings
import app.ui.compose3.CreditsSection
import app.ui.compose3.LogoutState
import app.ui.compose3.MoreGridWidget
import app.ui.widget.ActionButton
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel

@Composable
fun MoreScreen(
    navController: NavController,
    model: UserViewModel = viewModel()
) {
    // Keyed on Unit, so both loads start once per entry into composition rather than on every
    // recomposition, and they start in this order; leaving the screen and coming back runs them
    // again.
    LaunchedEffect(Unit) {
        model.getSession()
        model.getUserInfo()
    }
    LogoutState()

    // onClick navigates to the "recharge" route, and navigate throws if the graph has no
    // destination with that route.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .screenPaddings()
            .statusBarsPadding()
    ) {
        // 1. Cabecera
        ActionButton(
            textRes = R.string.more_tab_title,
            iconRes = R.drawable.ic_more_app_bar
        )

        // 2. Sección de Créditos
        CreditsSection(
            onClick = {
                navController.navigate("recharge")
            }
        )

        // 3. Grilla de Widgets
        MoreGridWidget(navController)
    }
}
