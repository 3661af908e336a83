/*
 * Bundles config lists where reasons and fields are code–message pairs, and fields and work lists
 * may be null.
 */
package app.config3

data class ConfigElementEntity(
    val cities: List<String>,
    val postponeReasons: List<ConfigMessage>,
    val cancellationReasons: List<ConfigMessage>,
    val fields: List<ConfigMessage>?,
    val allServicesWithWorkList: ServicesWorkList?,
    val adminIDs: List<String>
)
