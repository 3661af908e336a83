package app.income.widget

import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel

class HideLoadingAction(private val incomeViewModel: IncomeViewModel) : () -> Unit {
    override fun invoke() {
        incomeViewModel.isError.value = false
        incomeViewModel.isLoading.value = true
    }
}
