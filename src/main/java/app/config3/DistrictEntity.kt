/*
 * Holds one district's id and its two name variants, as listed inside a city group.
 */
package app.config3

data class DistrictEntity(
    val districtId: String,
    val districtNameAr: String,
    val districtNameEn: String
)
