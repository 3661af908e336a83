package app.income.widget

import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel

/**
 * Chooses the transfer to STC Pay and clears the one to credits, whatever the previous state.
 */
class ChooseStcPayAction(private val incomeViewModel: IncomeViewModel) : () -> Unit {
    override fun invoke() {
        incomeViewModel.toStcPay.value = true
        incomeViewModel.toCredits.value = false
    }
}
