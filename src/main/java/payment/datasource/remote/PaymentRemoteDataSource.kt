/*
 * Wraps each payment call in a cold flow that runs its body function with this data source and the
 * arguments, so nothing reaches the server until the flow is collected.
 */
package payment.datasource.remote

import app.payment.PaymentApi
import com.pridefen.fanniapp.data.payment.model.AuthorizeTransactionResponse
import com.pridefen.fanniapp.data.payment.model.PaymentOrderResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The payment endpoints as cold flows; the bodies are the flows of this package.
 */
class PaymentRemoteDataSource(val paymentApi: PaymentApi) {

    /**
     * Each collection runs the body again; no result is kept between collections.
     */
    fun withdrawIncome(amount: Double, mobileNumber: String): Flow<PaymentOrderResponse> =
        flow { withdrawIncomeFlow(this@PaymentRemoteDataSource, amount, mobileNumber) }

    fun rechargeWithIncome(amount: Double): Flow<Unit?> =
        flow { rechargeWithIncomeFlow(this@PaymentRemoteDataSource, amount) }

    fun authorizeTransaction(username: String, amount: String): Flow<AuthorizeTransactionResponse> =
        flow { authorizeTransactionFlow(this@PaymentRemoteDataSource, username, amount) }

    /**
     * The five arguments pass unchanged, in this order, to confirmTransactionFlow.
     */
    fun confirmTransaction(
        username: String,
        otpReference: String,
        otpValue: String,
        stcPayPmtReference: String,
        refNumber: String,
    ): Flow<Unit?> =
        flow { confirmTransactionFlow(this@PaymentRemoteDataSource, username, otpReference, otpValue, stcPayPmtReference, refNumber) }
}
