/*
 * Renders one district from a list as a clickable text row inside a modal bottom sheet. The shown
 * name follows the current language: the Arabic name for "ar" and the English name otherwise. A
 * tap sets the profile view model's loading flag, stores the district id with its shown name, and
 * hides the sheet in the given coroutine scope.
 */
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
import app.config3.DistrictEntity
import app.support2.AppTheme
import app.support2.ProviderHolder
import com.pridefen.fanniapp.worker.base.viewmodel.SettingsViewModel
import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileDistrictItemRenderer(
    t: List<DistrictEntity>,
    settingsViewModel: SettingsViewModel,
    profileViewModel: ProfileViewModel,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    i: Int,
) {
    // i must be a valid index into t, or this throws.
    val districtEntity = t[i]
    val lang = settingsViewModel.localizationChanger.currentLanguage()
    // Example: "ar" shows districtNameAr, while "en" or any other code shows districtNameEn.
    val text = if (lang == "ar") districtEntity.districtNameAr else districtEntity.districtNameEn

    val color = colorResource(ProviderHolder.providerState.current.textColor())
    Text(
        text, color = color, style = AppTheme.typographyState.current.subBody,
        modifier = Modifier
            .padding(16.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                profileViewModel.loadingState.value = true
                // The pair holds the id and the name exactly as displayed, not both language
                // variants.
                profileViewModel.aboutState.value = Pair(districtEntity.districtId, text)
                scope.launch {
                    // hide() suspends while the sheet animates, so it runs in a launched coroutine
                    // rather than directly in the click handler.
                    sheetState.hide()
                }
            },
    )
}
