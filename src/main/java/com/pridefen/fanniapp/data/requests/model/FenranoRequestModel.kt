/*
 * Holds one service request as read from JSON by Moshi, with each @Json name mapping a wire key to
 * a property. Several keys are renamed on the Kotlin side, such as requestPrettyId to prettyId,
 * _id to id, arrivalEstimationTime to estimatedArrivalTime, maintenanceListHistory to optionGroups
 * and partsCostInvoiceUrls to invoiceURLs. Money comes in separate Double fields: totals, parts,
 * wages, discount, credits and VAT. Moshi has no built-in adapter for java.util.Date, so createdAt
 * and updatedAt can only be parsed if one is registered on the Moshi instance.
 */
package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep

import com.pridefen.fanniapp.data.base.model.UserModel
import com.pridefen.fanniapp.data.configuration.model.ServiceWorkItemModel

import com.squareup.moshi.Json

import java.util.Date

@Keep
data class FenranoRequestModel(
    @Json(name = "requestPrettyId")
    var prettyId: Int,

    @Json(name = "createdAt")
    var createdAt: Date,

    @Json(name = "updatedAt")
    var updatedAt: Date,

    @Json(name = "customer")
    var customer: UserModel?,

    @Json(name = "status")
    var status: String,

    @Json(name = "field")
    var field: String,

    @Json(name = "location")
    var location: LocationModel,

    @Json(name = "city")
    var city: String,

    @Json(name = "_id")
    var id: String,

    @Json(name = "paymentStatus")
    var paymentStatus: Boolean = false,

    @Json(name = "appliedWorkers")
    var appliedWorkers: List<String>?,

    @Json(name = "totalAmount")
    var totalAmount: Double?,

    @Json(name = "totalAfterDiscount")
    var totalAfterDiscount: Double,

    @Json(name = "systemEstimatedTotal")
    var systemEstimatedTotal: Double?,

    @Json(name = "moneyTakenFromCustomerCredits")
    var moneyTakenFromCustomerCredits: Double,

    @Json(name = "partsCost")
    var partsCost: Double,

    @Json(name = "workersWage")
    var workersWage: Double,

    @Json(name = "workerWageAfterDiscount")
    var workerWageAfterDiscount: Double? = null,

    @Json(name = "discount")
    var discount: Double,

    @Json(name = "offerApplied")
    var offerApplied: Boolean?,

    @Json(name = "privateRequest")
    var privateRequest: PrivateRequestModel?,

    @Json(name = "arrivalEstimationTime")
    var estimatedArrivalTime: EstimatedArrivalTimeModel?,

    @Json(name = "arrivalActivity")
    var arrivalActivity: List<ArrivalActivityModel>?,

    @Json(name = "paymentStatuses")
    var paymentStatuses: List<PaymentStatusModel>?,

    @Json(name = "workerRequestToPostponeTheRequest")
    val workerRequestToPostponeTheRequest: PostponeModel?,

    @Json(name = "paymentMethod")
    val paymentMethod: String? = null,
    @Json(name = "selectedWorkDone")
    val selectedWorkDone: List<ServiceWorkItemModel>? = null,
    @Json(name = "deliveryCostOfParts")
    val deliveryCostOfParts: Double? = null,

    @Json(name = "vatValue")
    var vatValue: Double?,

    @Json(name = "maintenanceListHistory")
    val optionGroups: List<OptionGroupModel>?,

    @Json(name = "customerDescription")
    val customerDescription: String?,

    @Json(name = "images")
    val images: List<String>?,

    @Json(name = "partsCostInvoiceUrls")
    val invoiceURLs: List<String>?,
)
