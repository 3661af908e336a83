/*
 * Builds the city picker bottom sheet from the districts in the profile view model's latest event.
 * It shows a centred title and a divider above a lazy list, and each district becomes a
 * CityListItem. The caller's coroutine scope and sheet state are passed down unchanged, so a
 * tapped row can record the choice and close this same sheet.
 */
package app.profile.ui

import androidx.compose.foundation.layout.Column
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
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * The opt-in is needed because Material's ModalBottomSheetState is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun showCitySheet(
    coroutineScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState,
    profileViewModel: ProfileViewModel = viewModel(),
    settingsViewModel: SettingsViewModel = viewModel()
) {
    // collectAsState recomposes the sheet whenever events emits, so the list fills in once profile
    // data arrives; data may be null until then.
    val profileData = profileViewModel.events.collectAsState().value.data

    // If data or its districts is null, nothing is drawn, not even the title; an empty list draws
    // only the title and divider.
    profileData?.districts?.let { cities ->
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.profile_choose_city_title),
                color = colorResource(LocalAppColors.current.textColor),
                style = LocalAppTypography.current.body,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                textAlign = TextAlign.Center
            )

            Divider(
                color = colorResource(LocalAppColors.current.dividerColor),
                thickness = 1.dp,
                modifier = Modifier.padding(horizontal = 4.dp)
            )

            LazyColumn(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Every row gets the same view model instances and sheet state, so a tap on any
                // row updates the one shared profile model.
                items(cities) { city ->
                    CityListItem(
                        city = city,
                        settingsViewModel = settingsViewModel,
                        profileViewModel = profileViewModel,
                        coroutineScope = coroutineScope,
                        modalSheetState = modalSheetState
                    )
                }
            }
        }
    }
}
