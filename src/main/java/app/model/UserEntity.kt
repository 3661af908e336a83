/*
 * Plain user record with defaults on every field, so UserEntity() builds an empty user.
 */
package app.model

data class UserEntity(
    val id: String? = null,
    val username: String? = null,
    val isBusy: Boolean = false,
    val name: String? = null,
    val fields: List<String>? = emptyList(),
    val status: String? = null
)
