/*
 * @JvmOverloads gives Java callers constructors taking no values, the code alone, or both nullable
 * values.
 */
package app.config3

data class ConfigMessage @JvmOverloads constructor(
    val code: String? = null,
    val message: String? = null
)
