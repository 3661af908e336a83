/*
 * Holds a user view model and an income view model, and when invoked from a composable it renders
 * IncomeAmountTextFieldWidget with exactly those two instances.
 */
package app.income.widget

import androidx.compose.runtime.Composable
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel

class IncomeScreenWrapper(
    private val userViewModel: UserViewModel,
    private val incomeViewModel: IncomeViewModel
) {
    @Composable
    operator fun invoke() {
        IncomeAmountTextFieldWidget(userViewModel, incomeViewModel)
    }
}
