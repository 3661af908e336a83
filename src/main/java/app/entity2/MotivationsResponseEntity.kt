/*
 * Keeps motivation items and punishment items in two separate lists of the same type.
 */
package app.entity2

data class MotivationsResponseEntity(
    val motivations: List<MotivationItemEntity>,
    val punishments: List<MotivationItemEntity>,
)
