package payment.datasource.remote

import com.pridefen.fanniapp.data.payment.model.AuthorizeTransactionRequestModel
import com.pridefen.fanniapp.data.payment.model.AuthorizeTransactionResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the whole API response object, not its body() as the confirm and recharge flows do.
 */
internal suspend fun FlowCollector<AuthorizeTransactionResponse>.authorizeTransactionFlow(
    repository: PaymentRemoteDataSource,
    transactionId: String,
    orderId: String
) {
    emit(
        repository.paymentApi.authorizeTransaction(
            AuthorizeTransactionRequestModel(
                username = transactionId,
                amount = orderId
            )
        )
    )
}
