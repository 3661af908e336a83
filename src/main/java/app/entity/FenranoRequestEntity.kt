/*
 * Models one service request as Gson reads it from JSON, matching each field to the key named in
 * its @SerializedName. Scalar fields cover the ids, status, city and money totals. Nested entities
 * from this package carry the location, arrival estimate and arrival history, payment statuses,
 * postponement and priced option groups. Many lists are nullable and may also hold null items, so
 * readers must check both the list and each entry.
 */
package app.entity

import app.config3.ServiceWorkItem
import app.model.UserEntity
import com.google.gson.annotations.SerializedName
import dl.FlowUtils
import java.util.Date

data class FenranoRequestEntity(

	@SerializedName("prettyId")
	val prettyId: Int,

	@SerializedName("createdAt")
	val createdAt: Date,

	@SerializedName("updatedAt")
	val updatedAt: Date,

	@SerializedName("customer")
	val customer: UserEntity? = null,

	@SerializedName("status")
	val status: String,

	@SerializedName("field")
	val field: String,

	@SerializedName("location")
	val location: LocationEntity,

	@SerializedName("city")
	val city: String,

	@SerializedName("_id")
	val id: String,

	@SerializedName("paymentStatus")
	val paymentStatus: Boolean,

	@SerializedName("appliedWorkers")
	val appliedWorkers: List<String>?,

	@SerializedName("totalAmount")
	val totalAmount: Double? = null,

	@SerializedName("totalAfterDiscount")
	val totalAfterDiscount: Double,

	@SerializedName("moneyTakenFromCustomerCredits")
	val moneyTakenFromCustomerCredits: Double,

	@SerializedName("partsCost")
	val partsCost: Double,

	@SerializedName("workersWage")
	val workersWage: Double,

	@SerializedName("workerWageAfterDiscount")
	val workerWageAfterDiscount: Double? = null,

	@SerializedName("discount")
	val discount: Double,

	@SerializedName("offerApplied")
	val offerApplied: Boolean? = null,

	@SerializedName("privateRequest")
	val privateRequest: FlowUtils?,

	@SerializedName("estimatedArrivalTime")
	val estimatedArrivalTime: EstimatedArrivalTimeEntity? = null,

	@SerializedName("arrivalActivity")
	val arrivalActivity: List<ArrivalActivityEntity?>? = null,

	@SerializedName("paymentStatuses")
	val paymentStatuses: List<PaymentStatusEntity?>? = null,

	@SerializedName("workerRequestToPostponeTheRequest")
	val workerRequestToPostponeTheRequest: PostponeEntity? = null,

	@SerializedName("paymentMethod")
	val paymentMethod: String? = null,

	@SerializedName("selectedWorkDone")
	val selectedWorkDone: List<ServiceWorkItem?>? = null,

	@SerializedName("deliveryCostOfParts")
	val deliveryCostOfParts: Double? = null,

	@SerializedName("vatValue")
	val vatValue: Double?,

	@SerializedName("systemEstimatedTotal")
	val systemEstimatedTotal: Double?,

	@SerializedName("optionGroups")
	val optionGroups: List<OptionGroupEntity?>? = null,

	@SerializedName("customerDescription")
	val customerDescription: String? = null,

	@SerializedName("images")
	val images: List<String?>? = null,

	@SerializedName("invoiceURLs")
	val invoiceURLs: List<String?>? = null,

	var address:String?=null,
	var isAppliedByLoggedInWorker:Boolean=false
)
