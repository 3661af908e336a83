package app.income.widget

import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel

/**
 * Chooses the transfer to credits and clears the one to STC Pay, whatever the previous state.
 */
class ChooseCreditsAction(private val incomeViewModel: IncomeViewModel) : () -> Unit {
    override fun invoke() {
        incomeViewModel.toStcPay.value = false
        incomeViewModel.toCredits.value = true
    }
}
