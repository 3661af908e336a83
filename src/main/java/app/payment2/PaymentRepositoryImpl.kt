package app.payment2

import app.transaction.AuthorizeTransactionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import payment.datasource.remote.PaymentRemoteDataSource

/**
 * Implementation of the [PaymentRepository] interface.
 *
 * @property dataSource The remote data source for payment operations.
 */
class PaymentRepositoryImpl(
    private val dataSource: PaymentRemoteDataSource,
) : PaymentRepository {

    /**
     * Withdraws income from the specified account.
     *
     * @param balance The amount to withdraw.
     * @param id The account identifier from which to withdraw the income.
     * @return A [Flow] of [String] with the withdrawal message, or null when the server sends none.
     */
    override suspend fun withdrawIncome(
        balance: Double,
        id: String,
    ): Flow<String?> =
        dataSource.withdrawIncome(
            balance,
            id,
        ).flowOn(Dispatchers.IO)
            .map { it.message }

    /**
     * Observes the income associated with a given balance.
     *
     * @param balance The balance to observe.
     * @return A [Flow] that emits observed income values.
     */
    override fun observeIncome(
        balance: Double,
    ): Flow<*> =
        dataSource.rechargeWithIncome(
            balance,
        ).flowOn(Dispatchers.IO)

    /**
     * Authorizes a transaction.
     *
     * @param balance The transaction balance.
     * @param id The transaction identifier.
     * @return A [Flow] of [AuthorizeTransactionEntity] containing the authorization details.
     */
    override suspend fun authorizeTransaction(
        balance: String,
        id: String,
    ): Flow<AuthorizeTransactionEntity> =
        dataSource.authorizeTransaction(
            balance,
            id,
        ).flowOn(Dispatchers.IO)
            .map { entity ->
                AuthorizeTransactionEntity(
                    entity.otpReference,
                    entity.STCPayPmtReference,
                    entity.expiryDuration,
                    entity.refNum
                )
            }

    /**
     * Confirms a payment transaction and creates the payment order.
     *
     * @param orderId The order identifier.
     * @param appName The application name.
     * @param serviceID The service identifier.
     * @param refNum The reference number for the transaction.
     * @param code The confirmation code for the transaction.
     * @return A [Flow] that emits the result of the confirmed transaction.
     */
    override fun createPaymentOrder(
        orderId: String,
        appName: String,
        serviceID: String,
        refNum: String,
        code: String,
    ): Flow<*> =
        dataSource.confirmTransaction(
            orderId,
            appName,
            serviceID,
            refNum,
            code,
        ).flowOn(Dispatchers.IO)
}
