/*
 * Shows the user's city as a read-only field and hands taps to the caller, rendering only once the
 * profile events state carries a districts list. On first composition it resolves the worker's
 * city id against that list into a localized name. It then stores the (id, name) pair in the
 * profile view model's nameState. The text field reads its shown text back from that same
 * nameState, so the view model is the single holder of the selection.
 */
package app.profile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.SettingsViewModel
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel
import app.support2.appTextFieldColors
import app.support2.AppTheme

@Composable
fun ProfileCityTextFieldWidget(
    onCityClick: () -> Unit,
    userViewModel: UserViewModel = viewModel(),
    profileViewModel: ProfileViewModel = viewModel(),
    settingsViewModel: SettingsViewModel = viewModel(),
) {
    val stateResource by profileViewModel.events.collectAsState()
    // Nothing is composed while data or districts is null, so the field appears only after the
    // districts load.
    stateResource.data?.districts?.let { cities ->
        LaunchedEffect(Unit) {
            // A missing city becomes an empty id, so the stored pair never holds null.
            val cityId = userViewModel.workerDetails.value?.city ?: ""
            val city = userViewModel.workerDetails.value?.city
            val currentLanguage = settingsViewModel.localizationChanger.currentLanguage()
            // For city "5", a district whose cityId is "5" supplies cityNameAr when the language
            // is "ar", else cityNameEn. No match, or a null or empty city, gives "".
            val cityName = if (city.isNullOrEmpty()) {
                ""
            } else {
                cities.find { it.cityId == city }?.run {
                    when (currentLanguage) {
                        "ar" -> cityNameAr
                        else -> cityNameEn
                    }
                } ?: ""
            }
            // Overwrites any earlier selection held in nameState with the worker's stored city.
            profileViewModel.nameState.value = cityId to cityName
        }

        Column(modifier = Modifier.fillMaxWidth()) {

            // The ripple is turned off (indication = null), and this Box is what reports taps to
            // onCityClick.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onCityClick() }
                    )
            ) {

            // Disabled with a no-op onValueChange, so the text can only change through nameState.
            TextField(
                value = profileViewModel.nameState.value.second,
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                textStyle = AppTheme.typographyState.current.body,
                placeholder = chooseCityContent,
                singleLine = true,
                colors = appTextFieldColors()
            )

                // Drawn over the field's right end inside the same Box, so taps on it also reach
                // onCityClick.
                Image(
                    painter = painterResource(R.drawable.ic_profile_arrow_down),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(horizontal = 16.dp),
                    contentScale = ContentScale.None
                )
            }

            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
