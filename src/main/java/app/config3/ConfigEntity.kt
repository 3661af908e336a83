/*
 * Top-level config holding an optional enum bundle plus one district group per city.
 */
package app.config3

data class ConfigEntity(
    val enums: ConfigElementEntity?,
    val districts: List<ConfigDistrictsEntity>
)
