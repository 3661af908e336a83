/*
 * Holds two nullable strings read from the JSON keys "ar" and "en".
 */
package app.entity2

import com.google.gson.annotations.SerializedName

data class WorkerLevelEntity(
    @SerializedName("ar")
    val ar: String? = null,
    @SerializedName("en")
    val en: String? = null,
)
