package payment.datasource.remote

import com.pridefen.fanniapp.data.payment.model.WithdrawRequestModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.withdrawIncomeFlow(
    repository: PaymentRemoteDataSource,
    amount: Double,
    paymentMethodId: String
) {
    // Emits the full response rather than its data field, matching the authorize flow.
    emit(
        repository.paymentApi.withdraw(
            WithdrawRequestModel(
                amount = amount,
                paymentMethodId = paymentMethodId
            )
        )
    )
}
