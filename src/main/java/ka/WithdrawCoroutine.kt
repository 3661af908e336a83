/*
 * Parses the amount, prefixes the phone number, sends both to the repository's withdraw flow, and
 * mirrors its start, failure and values into summaryState.
 */
package ka

import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

suspend fun IncomeViewModel.withdraw() {
    try {
        val amount = amountText.value.toDouble()
        // A phoneNumber value of "123" becomes "966123".
        val phone = "966" + phoneNumber.value
        incomeUseCase.repository.withdrawIncome(amount, phone)
            .onStart {
                summaryState.value = Resource(state = ResourceStatus.Idle)
            }
            .catch {
                summaryState.value =
                    Resource(state = ResourceStatus.Failed, exception = it)
            }
            .collect {
                summaryState.value = Resource(state = ResourceStatus.Succeeded, data = it)
            }
    } catch (e: NumberFormatException) {
        e.printStackTrace()
    }
}
