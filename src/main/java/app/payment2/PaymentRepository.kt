/*
 * Declares the payment operations as flows. observeIncome and createPaymentOrder are typed
 * Flow<*>, so their items reach callers untyped. Only the suspend functions need a coroutine to
 * obtain the flow.
 */
package app.payment2

import app.transaction.AuthorizeTransactionEntity
import kotlinx.coroutines.flow.Flow

/**
 * Recharging credits (STC Pay or from income) and withdrawing income.
 */
interface PaymentRepository {
    suspend fun withdrawIncome(balance: Double, id: String): Flow<String?>
    fun observeIncome(balance: Double): Flow<*>
    suspend fun authorizeTransaction(balance: String, id: String): Flow<AuthorizeTransactionEntity>
    fun createPaymentOrder(orderId: String, appName: String, serviceID: String, refNum: String, code: String): Flow<*>
}
