package app.config3

/**
 * cost may be null, while quantity, selected and haveOffer always hold values.
 */
data class ServiceWorkItem(
    val code: String?,
    val name: String?,
    val cost: Float?,
    val otherWorkItemName: String?,
    val quantity: Int,
    val selected: Boolean,
    val haveOffer: Boolean,
    // A fixed cost can't be edited by the worker; the catalog sends none, so every cost is editable
    val fixedCost: Boolean = false
)
