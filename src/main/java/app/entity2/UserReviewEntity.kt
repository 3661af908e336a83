/*
 * A review with a required id and rating; comment, username and name may be null.
 */
package app.entity2

data class UserReviewEntity(
    val id: String,
    val comment: String?,
    val rating: Float,
    val username: String?,
    val name: String?
)
