/*
 * Gson-mapped notification record where the JSON key _id fills id, and createdAt and referenceId
 * may be null.
 */
package com.pridefen.fanniapp.worker.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class WorkerNotification(
    @SerializedName("_id")
    val id: String,
    val title: String,
    val createdAt: Date?,
    val type: String,
    val referenceId: String?,
    val clickable: Boolean
)
