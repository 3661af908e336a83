package app.income.widget

import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel

class SetAmountAction(private val viewModel: IncomeViewModel) : Function1<String, Unit> {
    override fun invoke(arg1: String) {
        // The amount text is stored in amountText exactly as entered, with no checks.
        viewModel.amountText.value = arg1 as String
    }
}
