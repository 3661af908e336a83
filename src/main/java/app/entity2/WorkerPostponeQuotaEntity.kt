/*
 * Reads the postpone quota's "number" key, which stays 1 when the key is absent.
 */
package app.entity2

import com.google.gson.annotations.SerializedName

data class WorkerPostponeQuotaEntity(
    @SerializedName("number")
    val number: Int? = 1,
)
