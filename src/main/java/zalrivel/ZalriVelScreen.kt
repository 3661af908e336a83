/*
 * Composes the residence-info route as a title bar whose button pops the back stack, the form, and
 * one modal bottom sheet shared by two pickers. The nationalitySheet flag chooses which picker
 * fills the sheet. Each of the form's two click callbacks sets that flag first and then launches
 * show() in the composition's scope, so the sheet opens already holding the right picker. While
 * the sheet is visible, back hides it instead of leaving the route.
 */
package zalrivel

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.widget.ActionButton
import com.pridefen.fanniapp.worker.R
import kotlinx.coroutines.launch
import zalrivel.widget.ResidenceNationalitySheetWidget
import zalrivel.widget.ResidenceTypeSheetWidget
import zalrivel.widget.ResidenceUpdateState
import zalrivel.widget.ResidenceUploadPhotoState

/**
 * The residence-info route: the title bar, the form, and the bottom sheet that picks the
 * nationality or the residence type. The save's and the uploads' states show their overlay and
 * messages; a saved form goes back.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ZalriVelScreen(navController: NavController) {
    // true shows the nationality choices in the sheet, false the residence types.
    var nationalitySheet by remember { mutableStateOf(true) }
    // skipHalfExpanded makes show() go straight to full expansion instead of stopping at the
    // half-expanded state.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // show() and hide() are suspend calls, so the click callbacks and the back handler launch them
    // in this scope, which is tied to this composition.
    val scope = rememberCoroutineScope()
    // Enabled only while the sheet is visible, so back closes the sheet first; with the sheet
    // hidden the handler is off and back falls through to normal navigation.
    BackHandler(enabled = sheetState.isVisible) { scope.launch { sheetState.hide() } }

    // Placed outside ModalBottomSheetLayout, so neither depends on the sheet's content or
    // visibility; only the save's state receives navController, which it needs to go back.
    ResidenceUpdateState(navController)
    ResidenceUploadPhotoState()

    // The sheet content reads nationalitySheet when it composes, so flipping the flag recomposes
    // it into the other picker; both pickers receive the same scope and sheetState.
    ModalBottomSheetLayout(
        sheetContent = {
            if (nationalitySheet) ResidenceNationalitySheetWidget(scope, sheetState)
            else ResidenceTypeSheetWidget(scope, sheetState)
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
    ) {
        Column(Modifier.fillMaxSize()) {
            ActionButton(R.string.more_residence_info_title, R.drawable.ic_info) { navController.popBackStack() }
            // Fully qualified because the widget shares this function's name; without the package
            // prefix the name would resolve to this screen's own function.
            zalrivel.widget.ZalriVelScreen(
                onNationalityClick = {
                    nationalitySheet = true
                    scope.launch { sheetState.show() }
                },
                onResidenceTypeClick = {
                    nationalitySheet = false
                    scope.launch { sheetState.show() }
                }
            )
        }
    }
}
