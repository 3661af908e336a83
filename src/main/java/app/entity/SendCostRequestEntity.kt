/*
 * Payload carrying a request's wage, parts cost, invoice URLs and completed work items.
 */
package app.entity

data class SendCostRequestEntity(
    val requestId: String,
    val workersWage: Double,
    val partsCost: Double,
    val partsCostInvoiceUrls: List<String>?,
    val workDoneList: List<WorkDoneItemEntity>
)
