/*
 * Holds one request record for Gson to map from JSON, where @SerializedName maps the keys
 * requestPrettyId, _id and arrivalEstimationTime onto prettyId, id and estimatedArrivalTime. Only
 * constructor properties take part in the generated equals, hashCode, copy and toString.
 */
package com.pridefen.fanniapp.worker.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class FenranoRequest(
    @SerializedName("requestPrettyId")
    var prettyId: Int,
    var createdAt: Date,
    var updatedAt: Date,
    var customer: Customer?,
    var status: String,
    var field: String,
    var location: Location,
    var city: String,
    @SerializedName("_id")
    var id: String,
    var paymentStatus: Boolean = false,
    var appliedWorkers: MutableList<WorkerInfo>?,
    var worker: WorkerInfo?,
    var totalAmount: Double,
    var totalAfterDiscount: Double,
    var partsCost: Double,
    var workersWage: Double,
    var workerWageAfterDiscount: Double? = null,
    var discount: Double,
    var privateRequest: PrivateRequest?,
    @SerializedName("arrivalEstimationTime")
    var estimatedArrivalTime: EstimatedArrivalTime?,
    var arrivalActivity: ArrayList<ArrivalActivity>?,
    var paymentStatuses: List<PaymentStatus>?,
    val workerRequestToPostponeTheRequest:PostponeRequest?,
    val paymentMethod: String? = null,
    val selectedWorkDone: List<ServiceWorkItem>? = null,
    val deliveryCostOfParts: Double? = null,
    var vatValue: Double?,
) {
    /**
     * Declared in the body, not the constructor, so data-class equality, copy and toString ignore
     * this flag and address.
     */
    var isAppliedByLoggedInWorker: Boolean = false
    var address: String = ""

    val isPrivate: Boolean
        get() {
            // Counts as private whenever any privateRequest object is present, whatever its
            // contents.
            return privateRequest != null
        }
}
