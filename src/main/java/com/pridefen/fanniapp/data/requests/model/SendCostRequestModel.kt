/*
 * Body that sends a request's wage, parts cost, invoice URLs and finished work items; only the
 * invoice URL list may be null.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class SendCostRequestModel(
    @Json(name = "requestId")
    val requestId: String,

    @Json(name = "workersWage")
    val workersWage: Double,

    @Json(name = "partsCost")
    val partsCost: Double,

    @Json(name = "partsCostInvoiceUrls")
    val partsCostInvoiceUrls: List<String>?,

    @Json(name = "workDoneList")
    val workDoneList: List<WorkDoneItemModel>
) {
    /**
     * Empty; it lets extension functions be called on the class name.
     */
    companion object
}
