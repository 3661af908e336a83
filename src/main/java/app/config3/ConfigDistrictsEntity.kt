/*
 * Groups one city's district list with the city's id and both of its name variants.
 */
package app.config3

data class ConfigDistrictsEntity(
    val cityId: String,
    val cityNameAr: String,
    val cityNameEn: String,
    val districts: List<DistrictEntity>
)
