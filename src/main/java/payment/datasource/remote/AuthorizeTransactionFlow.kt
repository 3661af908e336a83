package payment.datasource.remote

import com.pridefen.fanniapp.data.payment.model.AuthorizeTransactionRequestModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the whole API response object, not its data field as the confirm and recharge flows do.
 */
internal suspend fun FlowCollector<Any?>.authorizeTransactionFlow(
    repository: PaymentRemoteDataSource,
    transactionId: String,
    orderId: String
) {
    emit(
        repository.paymentApi.authorizeTransaction(
            AuthorizeTransactionRequestModel(
                transactionId = transactionId,
                orderId = orderId
            )
        )
    )
}
