/*
 * Shows the profile's district as a read-only outlined field that opens the district picker
 * through the onDistrictClick callback. Once the configuration is available, a one-time effect
 * looks up the worker's saved city and district in it and seeds aboutState with the district id
 * and its localized name. The picker sheet writes that same state, so the field reflects either
 * the saved district or the latest pick. The field itself never edits the value.
 */
package app.profile.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.SettingsViewModel
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel
import app.support2.appTextFieldColors as textFieldColors
import resource.LocalAppTypography

@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
fun ProfileDistrictTextFieldWidget(
    onDistrictClick: () -> Unit,
    userViewModel: UserViewModel = viewModel(),
    profileViewModel: ProfileViewModel = viewModel(),
    settingsViewModel: SettingsViewModel= viewModel(),
) {
    // data is null until the configuration has loaded, and the whole widget is skipped until then.
    val config =
        profileViewModel.events.collectAsState().value.data
    if (config?.districts != null) {
        // With Unit as key, this runs once each time this branch enters composition, reading
        // worker details only at that moment. It overwrites aboutState, so a pick made before it
        // runs is replaced. The id is stored even when no name is found, and an absent district
        // becomes "".
        LaunchedEffect(key1 = Unit, block = {
            val districtId = userViewModel.workerDetailsState.value?.district ?: ""
            val selectedCityId = userViewModel.workerDetailsState.value?.city
            val selectedDistrictId = userViewModel.workerDetailsState.value?.district
            val currentLanguage = settingsViewModel.localizationChanger.currentLanguage()
            var districtName = ""
            if (!selectedCityId.isNullOrEmpty() && !selectedDistrictId.isNullOrEmpty()) {
                // the first matching city that contains the district supplies its name
                for (city in config.districts) {
                    // Several groups may share a city id. A group that lacks the district is
                    // skipped by continue, and break stops at the first hit. Example: worker city
                    // "c1" and district "d2", groups c1{d1} and c1{d2}: the first is skipped and
                    // the second supplies d2's name.
                    if (city.cityId == selectedCityId) {
                        val district = city.districts.find {
                            it.districtId == selectedDistrictId
                        } ?: continue
                        // Same rule as the picker: Arabic name for "ar", English for any other
                        // language.
                        districtName = if (currentLanguage == "ar") district.districtNameAr else district.districtNameEn
                        break
                    }
                }
            }
            profileViewModel.aboutState.value =
                Pair(districtId, districtName)
        })
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The text field is disabled and so takes no taps itself. This Box handles the click
            // instead, and a null indication means no ripple is drawn.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            onDistrictClick()
                        })
            ) {
                // Displays the name half of aboutState, and the placeholder shows while that name
                // is empty.
                OutlinedTextField(
                    value = profileViewModel.aboutState.value.second,
                    onValueChange = {
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = false,
                    textStyle = LocalAppTypography.current.subBody,
                    placeholder = {
                        Text(text = stringResource(id = R.string.profile_choose_district_title))
                    },
                    singleLine = true,
                    colors = textFieldColors()
                )
                // Drawn over the field's end edge inside the Box, so tapping the arrow also
                // reaches the Box's click handler.
                Image(
                    painter = painterResource(id = R.drawable.ic_profile_arrow_down),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(horizontal = 16.dp),
                    contentScale = ContentScale.FillWidth
                )
            }
            // Keeps 16dp below the field before whatever the caller places next.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
