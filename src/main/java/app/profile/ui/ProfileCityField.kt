package app.profile.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import app.profile.tasks.updateProfile
import androidx.lifecycle.viewModelScope
import app.theme.LocalAppColors

@Composable
fun ProfileCityField(
    profileViewModel: ProfileViewModel = viewModel()
) {
    // Usable only while loadingState is true; CitySelectAction sets it true.
    Button(
        onClick = {
            // Converts the shown date back to the "yyyy-MM-dd" form before saving
            val userUiState = profileViewModel.phoneState.value
            val updateValue = if (userUiState.isNotEmpty()){
                // SimpleDateFormat parses unpadded text too, so "5/3/2024" from the picker becomes
                // "2024-03-05".
                val parsDate = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(userUiState)
                parsDate?.let {
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    format.format(parsDate)
                }
            }else{
                // An empty field is sent as null instead of a date string.
                null
            }
            profileViewModel.viewModelScope.launch {
                profileViewModel.updateProfile(updateValue.orEmpty())
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        enabled = profileViewModel.loadingState.value,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = LocalAppColors.current.primaryColor)
        )
    ) {
        Text(text = stringResource(id = R.string.profile_city))
    }
}
