package app.profile.ui

import android.app.DatePickerDialog

/**
 * Shows a system [DatePickerDialog] when invoked.
 */
private class ShowDatePickerAction(
    private val dialog: DatePickerDialog
) : () -> Unit {
    /**
     * Each call shows the same dialog instance given at construction.
     */
    override fun invoke() {
        dialog.show()
    }
}
