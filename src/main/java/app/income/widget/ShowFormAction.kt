package app.income.widget

import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel

/**
 * Leaves the view model in error and not loading, whatever the previous state.
 */
class ShowFormAction(private val incomeViewModel: IncomeViewModel) : () -> Unit {
    override fun invoke() {
        incomeViewModel.isError.value = true
        incomeViewModel.isLoading.value = false
    }
}
