/*
 * Wraps IncomeWithdrawAnotherNumberWidget as a function of a composer and an Int. Each call
 * forwards the composer, both view models, the stored changed value and flags with its low bit
 * set, passed through j1_2.G0.
 */
package app.income.widget

import androidx.datastore.preferences.protobuf.j1_2

import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel

import i0.i_2

class IncomeScreenContentLambda(
    private val flags: Int,
    private val changed: Int,
    private val userViewModel: UserViewModel,
    private val incomeViewModel: IncomeViewModel,
) : (i_2, Int) -> Unit {
    override fun invoke(
        composer: i_2,
        changedValue: Int,
    ) {
        val updatedChanged = j1_2.G0(flags or 1)
        IncomeWithdrawAnotherNumberWidget(updatedChanged, changed, composer, userViewModel, incomeViewModel)
    }
}
