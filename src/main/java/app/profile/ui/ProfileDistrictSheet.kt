/*
 * Renders the district picker shown inside a modal bottom sheet. It reads the loaded configuration
 * from the profile view model's event stream and keeps only the district group whose city id
 * matches the first element of nameState. It then lists that city's districts. Tapping a row
 * writes the district id and its localized name into aboutState, the same pair the district text
 * field displays, and then hides the sheet. Nothing is drawn until the configuration has districts
 * and a city id is set.
 */
package app.profile.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.SettingsViewModel
import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import resource.LocalAppColors
import resource.LocalAppTypography

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun ProfileDistrictSheet(
    coroutineScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState,
    profileViewModel: ProfileViewModel = viewModel(),
    settingsViewModel: SettingsViewModel= viewModel(),
) {

    // Collecting the state flow makes the sheet recompose whenever new event data arrives; data
    // stays null until the configuration is available.
    val config =
        profileViewModel.events.collectAsState().value.data
    // Both conditions must hold or nothing is emitted, so an opened sheet stays blank until a city
    // has been chosen.
    if (config?.districts != null && profileViewModel.nameState.value.first.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {

            Text(
                text = stringResource(id = R.string.profile_choose_district_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                color = colorResource(id = LocalAppColors.current.primaryColor()),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.h1

            )

            Divider(
                modifier = Modifier.padding(horizontal = 4.dp),
                color = colorResource(id = LocalAppColors.current.dividerColor()),
                thickness = 1.dp
            )

            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Takes the first group whose cityId equals the selected city id; with no match
                // the list is empty and only the title and divider show. Example: with groups for
                // cities "1" and "2" and "2" selected, only city "2"'s districts are listed.
                val districts = if (profileViewModel.nameState.value.first.isEmpty()) listOf()
                else config.districts.find {
                    it.cityId == (profileViewModel.nameState.value.first) //current city selected
                }?.districts ?: listOf()
                // Each row stores Pair(districtId, name) in aboutState, using the Arabic name when
                // the current language is "ar" and the English one for any other language. Only
                // after that does it launch hide() in the caller's scope, because hide() suspends.
                items(districts) { district ->
                    Row(
                        modifier = Modifier.clickable(onClick = {
                            profileViewModel.aboutState.value =
                                Pair(
                                    district.districtId,
                                    if (settingsViewModel.localizationChanger.currentLanguage() == "ar") district.districtNameAr
                                    else district.districtNameEn
                                )
                            coroutineScope.launch { modalSheetState.hide() }
                        }),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Uses the same language rule as the stored pair, so the text field later
                        // shows exactly the label that was tapped.
                        Text(
                            text = if (settingsViewModel.localizationChanger.currentLanguage() == "ar") district.districtNameAr
                            else district.districtNameEn,
                            modifier = Modifier.padding(16.dp),
                        )
                    }
                    // A divider follows every row, including the last one.
                    Divider(
                        modifier = Modifier.padding(horizontal = 4.dp),
                        color = colorResource(id = LocalAppColors.current.dividerColor()),
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}
