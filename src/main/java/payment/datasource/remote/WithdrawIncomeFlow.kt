/*
 * Makes one withdraw API call and emits its result to the collector as a PaymentOrderResponse. The
 * amount goes unchanged, and paymentMethodId is sent in the request's mobileNumber field.
 */
package payment.datasource.remote

import com.pridefen.fanniapp.data.payment.model.WithdrawRequestModel
import com.pridefen.fanniapp.data.payment.model.PaymentOrderResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PaymentOrderResponse>.withdrawIncomeFlow(
    repository: PaymentRemoteDataSource,
    amount: Double,
    paymentMethodId: String
) {
    // Emits the full response rather than its body(), matching the authorize flow.
    emit(
        repository.paymentApi.withdraw(
            WithdrawRequestModel(
                amount = amount,
                mobileNumber = paymentMethodId
            )
        )
    )
}
