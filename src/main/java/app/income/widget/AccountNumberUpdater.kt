package app.income.widget

import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel

import app.entity2.WorkerDetailsEntity

/**
 * Stores the toggle in otherNumber. A true toggle clears phoneNumber and a false one fills it from the
 * worker's username.
 */
class AccountNumberUpdater(
    private val incomeViewModel: IncomeViewModel,
    private val userViewModel: UserViewModel,
) : (Boolean) -> Unit {
    override fun invoke(accountToggle: Boolean) {
        incomeViewModel.otherNumber.value = accountToggle
        // Null when there are no worker details or no username, and phoneNumber then gets an empty
        // string.
        val defaultAccountNumber =
            (userViewModel.workerDetails.value as WorkerDetailsEntity?)?.username?.removePrefix("966")
        if (accountToggle) {
            incomeViewModel.phoneNumber.value =
                ""
        } else {
            incomeViewModel.phoneNumber.value =
                defaultAccountNumber ?: ""
        }
    }
}
