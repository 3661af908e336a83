package payment.datasource.remote

import com.pridefen.fanniapp.data.payment.model.RechargeRequestModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit?>.rechargeWithIncomeFlow(
    repository: PaymentRemoteDataSource,
    amount: Double
) {
    // Emits only the response's body(). The amount is sent exactly as given.
    emit(
        repository.paymentApi.rechargeFromIncome(
            RechargeRequestModel(amount = amount)
        ).body()
    )
}
