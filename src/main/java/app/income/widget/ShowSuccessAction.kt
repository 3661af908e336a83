/*
 * Selects the STC Pay transfer and clears the credits one, whatever was set before.
 */
package app.income.widget

import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel

class ShowSuccessAction(private val incomeViewModel: IncomeViewModel) : () -> Unit {
    override fun invoke() {
        incomeViewModel.toStcPay.value = true
        incomeViewModel.toCredits.value = false
    }
}
