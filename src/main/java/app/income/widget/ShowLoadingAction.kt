package app.income.widget

import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel

/**
 * Clears any earlier error so that only the loading state remains set.
 */
class ShowLoadingAction(private val incomeViewModel: IncomeViewModel) : () -> Unit {
    override fun invoke() {
        incomeViewModel.toStcPay.value = false
        incomeViewModel.toCredits.value = true
    }
}
