/*
 * Three optional strings, each defaulting to null, so any of them can be left out.
 */
package app.entity2

data class PnInfoEntity(
    val arn: String? = null,
    val os: String? = null,
    val id: String? = null
)
