/*
 * Selects the credits transfer and clears the STC Pay one, whatever was set before.
 */
package app.income.widget

import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel

class HideLoadingAction(private val incomeViewModel: IncomeViewModel) : () -> Unit {
    override fun invoke() {
        incomeViewModel.toStcPay.value = false
        incomeViewModel.toCredits.value = true
    }
}
