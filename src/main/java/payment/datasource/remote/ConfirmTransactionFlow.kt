package payment.datasource.remote

import com.pridefen.fanniapp.data.payment.model.ConfirmTransactionRequestModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.confirmTransactionFlow(
    repository: PaymentRemoteDataSource,
    transactionId: String,
    orderId: String,
    code: String,
    flowId: String,
    paymentMethodId: String
) {
    // Only the response's data field is emitted. The collector is typed Any?, so whoever collects
    // must cast it to the expected type.
    emit(
        repository.paymentApi.confirmTransaction(
            ConfirmTransactionRequestModel(
                transactionId = transactionId,
                orderId = orderId,
                code = code,
                flowId = flowId,
                paymentMethodId = paymentMethodId
            )
        ).data
    )
}
