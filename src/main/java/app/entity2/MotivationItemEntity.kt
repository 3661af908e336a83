/*
 * An item with a counter and an upperLimit; isMotivation says which kind it is.
 */
package app.entity2

data class MotivationItemEntity(
    val title: String,
    val counter: Int,
    val upperLimit: Int,
    val actionText: String,
    val isMotivation: Boolean,
)
