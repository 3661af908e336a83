package app.income.widget

import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel

/**
 * Phone input goes to phoneNumber; IncomeScreen later requires exactly 9 characters.
 */
class SetPhoneNumberAction(private val viewModel: IncomeViewModel) : Function1<String, Unit> {
    override fun invoke(arg1: String) {
        // Input longer than 9 characters is ignored
        if (arg1.length <= 9)
            viewModel.phoneNumber.value = arg1 as String
    }
}
