/*
 * Receives a date picked in a DatePickerDialog and writes it into the profile view model's state.
 */
package app.profile.ui

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel

class DatePickerListener(private val profileViewModel: ProfileViewModel) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months start at zero, so day 5 and month 2 are stored as "5/3/" followed by
        // the year.
        profileViewModel.phoneState.value = "$dayOfMonth/${month+1}/$year"
        profileViewModel.loadingState.value = true
    }
}
