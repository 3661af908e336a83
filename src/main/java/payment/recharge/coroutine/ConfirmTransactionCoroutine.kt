/*
 * Completes a recharge authorized earlier. It takes the references that authorizeTransaction
 * stored in rechargeState, adds the entered code, and creates a payment order. That flow is
 * mirrored into resultState as Idle, Failed or Succeeded, so authorizeTransaction must have stored
 * data first.
 */
package payment.recharge.coroutine

import com.pridefen.fanniapp.worker.payment.recharge.base.viewmodel.RechargeViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

suspend fun RechargeViewModel.confirmTransaction() {
    // Without stored authorize data, no request is sent and resultState is left untouched.
    val authorizeTransactionEntity = this.rechargeState.value.data ?: return
    walletStore.repository
        .createPaymentOrder(
            "966" + this.amountInput.value,
            authorizeTransactionEntity.otpReference,
            codeInput.value,
            authorizeTransactionEntity.STCPayPmtReference,
            authorizeTransactionEntity.refNum,
        )
        .onStart {
            this@confirmTransaction.resultState.value = Resource(ResourceStatus.Idle)
        }
        .catch {
            this@confirmTransaction.resultState.value = Resource(ResourceStatus.Failed, exception = it)
        }
        .collect {
            this.resultState.value = Resource(ResourceStatus.Succeeded, it)
        }
}
