/*
 * Parses the entered amount, observes the repository's income flow for it, and mirrors that flow's
 * start, failure and emitted values into incomeState.
 */
package ka

import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

suspend fun IncomeViewModel.recharge() {
    try {
        // Text such as "12a" throws here, which skips the request and leaves incomeState
        // unchanged.
        val amount = amountText.value.toDouble()
        paymentStore.repository.observeIncome(amount)
            .onStart {
                incomeState.value = Resource(state = ResourceStatus.Idle)
            }
            .catch {
                incomeState.value =
                    Resource(state = ResourceStatus.Failed, exception = it)
            }
            .collect {
                incomeState.value = Resource(state = ResourceStatus.Succeeded, data = it)
            }
    } catch (e: NumberFormatException) {
        e.printStackTrace()
    }
}
