/*
 * Renders the profile screen: a top bar that pops the back stack, and a region filter bar that
 * either navigates to "ranking" or opens a modal bottom sheet. A single areaState value picks
 * which sheet body is shown, city or district, and each filter callback sets it before toggling
 * the shared sheetState. Configurations load once when the screen is first composed, and the back
 * button closes the sheet while it is visible.
 */
package app.profile.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.ui.widget.ActionButton
import app.profile.ui.ProfileConfigurationState
import app.profile.ui.ProfileDistrictSheet
import app.profile.ui.ProfileUpdateHandler
import app.profile.ui.ProfileUploadImageState
import app.profile.ui.RegionFilterBar
import app.profile.ui.showCitySheet
import app.profile.tasks.loadConfigurations
import app.profile.model.ProfileSheetType
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel
import kotlinx.coroutines.launch

@Composable
fun ProfileScreen(navController: NavController, model: ProfileViewModel = viewModel()) {

    // The Unit key runs this only on first composition; launching in viewModelScope lets the load
    // outlive this composition.
    LaunchedEffect(Unit) { model.viewModelScope.launch { model.loadConfigurations() } }
    // Any value other than CITY, including the initial EMPTY, falls to the district branch of the
    // sheet content.
    var areaState by remember { mutableStateOf(ProfileSheetType.EMPTY) }
    // Rejecting HalfExpanded together with skipHalfExpanded leaves only the Hidden and Expanded
    // states.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )

    val scope = rememberCoroutineScope()
    // While the sheet is hidden this handler is disabled, so back presses reach the normal
    // navigation.
    BackHandler(enabled = sheetState.isVisible) { scope.launch { sheetState.hide() } }

    ProfileConfigurationState()

    ProfileUpdateHandler()

    ProfileUploadImageState()

    // ** Modal bottom sheet
    ModalBottomSheetLayout(
        sheetContent = {
            if (areaState == ProfileSheetType.CITY) {
                showCitySheet(scope, sheetState)
            } else {
                ProfileDistrictSheet(scope, sheetState)
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
    ) {
        Scaffold { padding ->
            Column(Modifier
                .fillMaxSize()
                .padding(padding)) {
                // * Top bar
                ActionButton(R.string.more_profile_title, R.drawable.ic_profile
                ) { navController.popBackStack() }

                // * Profile extensions
                RegionFilterBar(
                    { navController.navigate("ranking") },
                    {
                        // The type is set before toggling, so if a district sheet is open this tap
                        // hides it rather than switching it to the city sheet.
                        areaState = ProfileSheetType.CITY
                        scope.launch { if (sheetState.isVisible) sheetState.hide() else sheetState.show()
                        }
                    }
                ) {
                    // This mirrors the city callback, with the same toggle behaviour when a sheet
                    // is already visible.
                    areaState = ProfileSheetType.DISTRICT
                    scope.launch { if (sheetState.isVisible) sheetState.hide() else sheetState.show()
                    }
                }
            }
        }
    }
}
