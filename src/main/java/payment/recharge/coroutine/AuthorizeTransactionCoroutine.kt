/*
 * Sends the authorize request and mirrors its flow into rechargeState: Idle on start, Failed with
 * the thrown exception, Succeeded with each emitted value.
 */
package payment.recharge.coroutine

import com.pridefen.fanniapp.worker.payment.recharge.base.viewmodel.RechargeViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

suspend fun RechargeViewModel.authorizeTransaction() {
    rechargeUseCase.repository
        .authorizeTransaction("966" + this.amountInput.value, this.phoneInput.value)
        .onStart {
            // The labeled this reaches the view model, because the onStart and catch lambdas have
            // a FlowCollector receiver.
            this@authorizeTransaction.rechargeState.value = Resource(ResourceStatus.Idle)
        }
        .catch {
            this@authorizeTransaction.rechargeState.value = Resource(ResourceStatus.Failed, exception = it)
        }
        .collect {
            this.rechargeState.value = Resource(ResourceStatus.Succeeded, it)
        }
}
