/*
 * Declares the Retrofit POST endpoints under workers/ for confirming a transaction, withdrawing,
 * topping up from income and authorizing a top-up, each sending its request model as the body of a
 * suspend call.
 */
package app.payment

import com.pridefen.fanniapp.data.payment.model.AuthorizeTransactionRequestModel
import com.pridefen.fanniapp.data.payment.model.AuthorizeTransactionResponse
import com.pridefen.fanniapp.data.payment.model.ConfirmTransactionRequestModel
import com.pridefen.fanniapp.data.payment.model.PaymentOrderResponse
import com.pridefen.fanniapp.data.payment.model.RechargeRequestModel
import com.pridefen.fanniapp.data.payment.model.WithdrawRequestModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PaymentApi {

    /**
     * Returns the raw Response, so callers must check the HTTP status themselves; a non-2xx reply
     * does not throw here.
     */
    @POST("workers/stc-confirm")
    suspend fun confirmTransaction(
        @Body
        body: ConfirmTransactionRequestModel
    ): Response<Unit>

    /**
     * Returns the parsed body directly, so with Retrofit a non-2xx reply surfaces as an exception
     * instead of a status to check.
     */
    @POST("workers/withdraw")
    suspend fun withdraw(
        @Body
        body: WithdrawRequestModel
    ): PaymentOrderResponse

    /**
     * 从收入充值
     */
    @POST("workers/top-up/from-income")
    suspend fun rechargeFromIncome(
        @Body
        body: RechargeRequestModel
    ): Response<Unit>

    /**
     * Sends the plain top-up request and parses the reply into AuthorizeTransactionResponse; HTTP
     * errors throw, as with withdraw.
     */
    @POST("workers/top-up")
    suspend fun authorizeTransaction(
        @Body
        body: AuthorizeTransactionRequestModel
    ): AuthorizeTransactionResponse
}
