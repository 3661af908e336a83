/*
 * Converts the requests response, and each request in it, into entity types. Plain values are
 * copied as they are, and nested models are rebuilt field by field. Nullable nested lists and
 * objects go through ?.map and ?.let, so an absent one stays null rather than becoming empty.
 * location is read directly and always yields a LocationEntity.
 */
package app.entity

import app.mapper.toServiceWorkItem
import app.mapper.toUserEntity
import com.pridefen.fanniapp.data.requests.model.FenranoRequestModel
import com.pridefen.fanniapp.data.requests.model.RequestsResponseModel
import dl.FlowUtils

// Wire models of the requests to the app's entities, field by field.

fun RequestsResponseModel.toRequestsResponseEntity(): RequestsResponseEntity =
    RequestsResponseEntity(
        requests = requests?.map { it.toRequestEntity() },
        worker = worker?.let { WorkerInfoEntity(it.status, it.fields) },
    )

/**
 * Most fields pass through unchanged. The nested ones are converted: the customer goes through
 * toUserEntity, and work items through toServiceWorkItem. A private request is reduced to its
 * targetWorker wrapped in FlowUtils. Each option group keeps its own nullable device and option,
 * so a group without a device still maps with device null.
 */
fun FenranoRequestModel.toRequestEntity(): FenranoRequestEntity =
    FenranoRequestEntity(
        prettyId = prettyId,
        createdAt = createdAt,
        updatedAt = updatedAt,
        customer = customer?.toUserEntity(),
        status = status,
        field = field,
        location = LocationEntity(location.latitude, location.longitude),
        city = city,
        id = id,
        paymentStatus = paymentStatus,
        appliedWorkers = appliedWorkers,
        totalAmount = totalAmount,
        totalAfterDiscount = totalAfterDiscount,
        moneyTakenFromCustomerCredits = moneyTakenFromCustomerCredits,
        partsCost = partsCost,
        workersWage = workersWage,
        workerWageAfterDiscount = workerWageAfterDiscount,
        discount = discount,
        offerApplied = offerApplied,
        privateRequest = privateRequest?.let { FlowUtils(it.targetWorker) },
        estimatedArrivalTime = estimatedArrivalTime?.let { EstimatedArrivalTimeEntity(it.unit, it.time, it.id) },
        arrivalActivity = arrivalActivity?.map { ArrivalActivityEntity(it.status, it.updatedAt, it.createdAt, it.id) },
        paymentStatuses = paymentStatuses?.map { PaymentStatusEntity(it.status) },
        workerRequestToPostponeTheRequest = workerRequestToPostponeTheRequest?.let {
            // The arguments are positional, so PostponeEntity's parameters must stay in the order
            // requestStatus, reason, confirm for each value to land in the right field.
            PostponeEntity(it.requestStatus, it.reason, it.confirm)
        },
        paymentMethod = paymentMethod,
        selectedWorkDone = selectedWorkDone?.map { it.toServiceWorkItem() },
        deliveryCostOfParts = deliveryCostOfParts,
        vatValue = vatValue,
        systemEstimatedTotal = systemEstimatedTotal,
        optionGroups = optionGroups?.map { group ->
            OptionGroupEntity(
                device = group.device?.let { DeviceEntity(it.code, it.name, it.url) },
                option = group.option?.let { OptionEntity(it.code, it.name, it.cost, it.costAfterDiscount) },
                amount = group.amount,
                cost = group.cost,
                costAfterDiscount = group.costAfterDiscount,
                vat = group.vat,
            )
        },
        customerDescription = customerDescription,
        images = images,
        invoiceURLs = invoiceURLs,
    )
