/*
 * Holds one advertisement record; every field except id may be null.
 */
package advertisement

data class AdvertisementEntity(
    val id: String,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val externalUrl: String?,
    val active: Boolean?
)
