package app.profile.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.config3.ConfigDistrictsEntity
import com.pridefen.fanniapp.worker.base.viewmodel.SettingsViewModel
import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * Clicking a row records the city and closes the sheet. There is no ripple, since indication is
 * null.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CityListItem(
    city: ConfigDistrictsEntity,
    settingsViewModel: SettingsViewModel,
    profileViewModel: ProfileViewModel,
    coroutineScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState
) {
    // Arabic locale shows the Arabic city name, any other locale the English one
    val cityName = if (settingsViewModel.localizationChanger.currentLanguage() == "ar") city.cityNameAr else city.cityNameEn
    Text(
        text = cityName,
        color = colorResource(LocalAppColors.current.textColor),
        style = LocalAppTypography.current.body,
        modifier = Modifier
            .padding(16.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Passes the name already picked for the current locale, so the stored label
                // matches what the user tapped. The selection happens before the sheet starts
                // closing in the caller's scope.
                CitySelectAction(profileViewModel, city, cityName, coroutineScope, modalSheetState)()
            }
    )
}
