package com.pridefen.fanniapp.data.requests.model

import androidx.annotation.Keep

import com.pridefen.fanniapp.data.base.model.UserModel
import com.pridefen.fanniapp.data.configuration.model.ServiceWorkItemModel

import hh.p_2

import java.util.Date

@Keep
data class FenranoRequestModel(
    @p_2(name = "requestPrettyId")
    var prettyId: Int,

    @p_2(name = "createdAt")
    var createdAt: Date,

    @p_2(name = "updatedAt")
    var updatedAt: Date,

    @p_2(name = "customer")
    var customer: UserModel?,

    @p_2(name = "status")
    var status: String,

    @p_2(name = "field")
    var field: String,

    @p_2(name = "location")
    var location: LocationModel,

    @p_2(name = "city")
    var city: String,

    @p_2(name = "_id")
    var id: String,

    @p_2(name = "paymentStatus")
    var paymentStatus: Boolean = false,

    @p_2(name = "appliedWorkers")
    var appliedWorkers: List<String>?,

    @p_2(name = "totalAmount")
    var totalAmount: Double?,

    @p_2(name = "totalAfterDiscount")
    var totalAfterDiscount: Double,

    @p_2(name = "systemEstimatedTotal")
    var systemEstimatedTotal: Double?,

    @p_2(name = "moneyTakenFromCustomerCredits")
    var moneyTakenFromCustomerCredits: Double,

    @p_2(name = "partsCost")
    var partsCost: Double,

    @p_2(name = "workersWage")
    var workersWage: Double,

    @p_2(name = "workerWageAfterDiscount")
    var workerWageAfterDiscount: Double? = null,

    @p_2(name = "discount")
    var discount: Double,

    @p_2(name = "offerApplied")
    var offerApplied: Boolean?,

    @p_2(name = "privateRequest")
    var privateRequest: PrivateRequestModel?,

    @p_2(name = "arrivalEstimationTime")
    var estimatedArrivalTime: EstimatedArrivalTimeModel?,

    @p_2(name = "arrivalActivity")
    var arrivalActivity: List<ArrivalActivityModel>?,

    @p_2(name = "paymentStatuses")
    var paymentStatuses: List<PaymentStatusModel>?,

    @p_2(name = "workerRequestToPostponeTheRequest")
    val workerRequestToPostponeTheRequest: PostponeModel?,

    @p_2(name = "paymentMethod")
    val paymentMethod: String? = null,
    @p_2(name = "selectedWorkDone")
    val selectedWorkDone: List<ServiceWorkItemModel>? = null,
    @p_2(name = "deliveryCostOfParts")
    val deliveryCostOfParts: Double? = null,

    @p_2(name = "vatValue")
    var vatValue: Double?,

    @p_2(name = "maintenanceListHistory")
    val optionGroups: List<OptionGroupModel>?,

    @p_2(name = "customerDescription")
    val customerDescription: String?,

    @p_2(name = "images")
    val images: List<String>?,

    @p_2(name = "partsCostInvoiceUrls")
    val invoiceURLs: List<String>?,
)
