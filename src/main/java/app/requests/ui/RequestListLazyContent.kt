/*
 * Turns a loaded requests response into lazy list items, one RequestStatusContent per request,
 * passing along the callbacks and the worker's fields as payment statuses, or an empty list when
 * the worker or its fields are null.
 */
package app.requests.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import resource.Resource
import app.entity.RequestsResponseEntity

class RequestListLazyContent(
    private val requestState: Resource<RequestsResponseEntity>,
    private val onRetry: (() -> Unit)?,
    private val onSelect: ((String) -> Unit)?,
    private val onCancel: (() -> Unit)?,
    private val onDetail : (() -> Unit)?,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Both the response data and its requests list must be non-null, or the !! throws; call
        // this only after a load has produced data.
        val requests = requestState.data!!.requests!!
        lazyListScope.items(requests) { request ->
            RequestStatusContent(
                onBack = onRetry,
                requestEntity = request,
                paymentStatuses = requestState.data!!.worker?.fields.orEmpty(),
                onMessage = onSelect,
                onChat = onCancel,
                onDetails = onDetail,
            )
        }
    }
}
