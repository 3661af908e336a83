/*
 * One completed work line: item code, quantity and optional free text.
 */
package app.entity

data class WorkDoneItemEntity(
    val itemCode: String,
    val quantity: Int,
    val text: String?
)
