/*
 * Stores a chosen city in the profile view model, then hides the bottom sheet. Invoking it sets
 * loadingState, saves the city id paired with the name, and resets aboutState.
 */
package app.profile.ui

import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.config3.ConfigDistrictsEntity

class CitySelectAction(
    val profileModel: ProfileViewModel,
    val userInfo: ConfigDistrictsEntity,  // config data
    val cityName: String,
    val scope: CoroutineScope,
    val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        profileModel.loadingState.value = true
        profileModel.nameState.value = Pair(userInfo.cityId, cityName)
        profileModel.aboutState.value = Pair("", "")
        // hide() suspends, so it runs inside the given scope.
        scope.launch {
            CitySelectCoroutine(sheetState)
        }
    }
}
