/*
 * Element of SendCostRequestModel.workDoneList: an item code, an integer quantity and optional
 * text; its empty companion allows companion extensions.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class WorkDoneItemModel(
    @Json(name = "itemCode")
    val itemCode: String,

    @Json(name = "quantity")
    val quantity: Int,

    @Json(name = "text")
    val text: String?,
) {
    companion object
}
