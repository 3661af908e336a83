/*
 * Wraps one confirm-transaction API call as a flow step. Arguments go into request fields with
 * other names: transactionId to username, orderId to otpReference, flowId to STCPayPmtReference
 * and paymentMethodId to refNumber.
 */
package payment.datasource.remote

import com.pridefen.fanniapp.data.payment.model.ConfirmTransactionRequestModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit?>.confirmTransactionFlow(
    repository: PaymentRemoteDataSource,
    transactionId: String,
    orderId: String,
    code: String,
    flowId: String,
    paymentMethodId: String
) {
    // Only the response's body() is emitted.
    emit(
        repository.paymentApi.confirmTransaction(
            ConfirmTransactionRequestModel(
                username = transactionId,
                otpReference = orderId,
                otpValue = code,
                STCPayPmtReference = flowId,
                refNumber = paymentMethodId
            )
        ).body()
    )
}
