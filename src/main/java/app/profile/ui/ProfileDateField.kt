/*
 * Shows the user's birth date as a read-only field that opens a date picker. The stored yyyy-MM-dd
 * birthDate from UserViewModel is converted to dd/MM/yyyy and copied into the profile view model's
 * phoneState. From then on, phoneState supplies the shown text, the picker's start date and the
 * value ProfileCityField later saves. Nothing is drawn when uiState is null or birthDate is null
 * or empty.
 */
package app.profile.ui

import android.app.DatePickerDialog
import android.widget.DatePicker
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.support2.appTextFieldColors as dateTextFieldColors
import app.theme.LocalAppTypography

@Composable
fun ProfileDateField(
    userViewModel: UserViewModel = viewModel(),
    profileViewModel: ProfileViewModel = viewModel()
) {
    val userUiState = userViewModel.uiState.value
    val screenContext = LocalContext.current
    userUiState?.let {
        val updateValue = it.birthDate
        if (!updateValue.isNullOrEmpty()){
            val parsDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(updateValue)
            parsDate?.let {
                val format = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                val dateStr = format.format(parsDate)
                // Keyed on Unit, the effect seeds phoneState only when this block enters
                // composition. Later recompositions, including those after the user picks a new
                // date, do not overwrite the choice.
                LaunchedEffect(Unit) {
                    profileViewModel.viewModelScope.launch {
                        profileViewModel.phoneState.value = dateStr
                    }
                }

                val phoneStateStr = profileViewModel.phoneState.value
                // The field is drawn only once phoneState is non-blank, so the split below has
                // day, month and year parts.
                if (phoneStateStr.isNotBlank()) {
                    val dateSplit = phoneStateStr.split("/")
                    // DatePickerDialog takes a zero-based month, hence minus one on the way in and
                    // plus one in the callback. Example: "05/03/1990" opens on year 1990, month 2,
                    // day 5; choosing 7 April writes "7/4/1990", without zero padding.
                    val mDatePickerDialog = DatePickerDialog(
                        screenContext,
                        {_: DatePicker, mYear: Int, mMonth: Int, mDay: Int ->
                            profileViewModel.phoneState.value = "$mDay/${(mMonth+1)}/$mYear"
                        }, dateSplit[2].toInt(), dateSplit[1].toInt() - 1, dateSplit[0].toInt()
                    )
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // The whole field opens the date picker; the text field itself is disabled
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    mDatePickerDialog.show()
                                }
                        ) {
                            // The text is read from phoneState on each composition, so it shows
                            // whatever the picker callback last wrote.
                            TextField(
                                value = profileViewModel.phoneState.value,
                                onValueChange = {},
                                modifier = Modifier.fillMaxWidth(),
                                enabled = false,
                                textStyle = LocalAppTypography.current.body,
                                singleLine = true,
                                colors = dateTextFieldColors()
                            )
                            // The calendar icon sits over the end of the text field and is
                            // decorative, with an empty content description.
                            Image(
                                painter = painterResource(id = R.drawable.ic_profile_calendar),
                                contentDescription = "",
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(horizontal = 16.dp),
                                contentScale = ContentScale.Inside
                            )
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            }
        }
    }
}
