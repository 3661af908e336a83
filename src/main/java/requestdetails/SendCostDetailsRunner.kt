/*
 * Builds a cost submission for one request from the view model's note and comment text, its
 * messages list and the given work items. It then sends the submission through the catalog
 * repository's API and mirrors the request's progress into the view model's estimateState.
 */
package requestdetails

import app.config3.ServiceWorkItem
import app.entity.FenranoRequestEntity
import app.entity.SendCostRequestEntity
import app.entity.WorkDoneItemEntity
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

class SendCostDetailsRunner(
    private val model: ActiveRequestDetailsViewModel,
    private val details: FenranoRequestEntity,
    private val costs: List<ServiceWorkItem>?
) {

    suspend fun run() {
        val note = if(model.note.value.isEmpty()) 0.0 else model.note.value.toDouble()
        val comment = if(model.comment.value.isEmpty()) 0.0 else model.comment.value.toDouble()

        // A null cost list sends an empty work list, a null code becomes an empty code, and only
        // items coded "other" carry their otherWorkItemName as text.
        val materials = costs?.map { item ->
            WorkDoneItemEntity(
                itemCode = item.code ?: "",
                quantity = item.quantity,
                text = if (item.code == "other") item.otherWorkItemName else null
            )
        } ?: emptyList()

        val param =  SendCostRequestEntity(
            requestId = details.id,
            workersWage = note,
            partsCost = comment,
            partsCostInvoiceUrls = model.messages,
            workDoneList = materials
        )

        // estimateState becomes Idle when collection starts, then Succeeded with each emitted
        // response, or Failed with the thrown exception.
        model.catalogRepository.api.sendCostRequest(param)
            .onStart { model.estimateState.value = Resource(ResourceStatus.Idle) }
            .catch { model.estimateState.value = Resource(ResourceStatus.Failed, exception = it) }
            .collect { model.estimateState.value = Resource(ResourceStatus.Succeeded, it) }

    }
}
