/*
 * Acts as a no-argument callback that stores the given request entity on the view model, then
 * calls the optional onSaved listener if one was given.
 */
package app.requests.ui

import app.entity.FenranoRequestEntity as RequestEntity
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel

class ActiveRequestDetailsSaveAction(
    private val viewModel: ActiveRequestDetailsViewModel,
    private val details: RequestEntity,
    private val onSaved: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        viewModel.request = details
        onSaved?.invoke()
    }
}
