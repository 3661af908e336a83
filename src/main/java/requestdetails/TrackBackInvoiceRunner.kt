/*
 * Records a back_after_enter_invoice tracking event through the view model's request repository,
 * with no parameters.
 */
package requestdetails

import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel

class TrackBackInvoiceRunner(private val model: ActiveRequestDetailsViewModel) {

    suspend fun run() {
        val params = HashMap<String , String>()
        model.requestRepository.track("back_after_enter_invoice", params)
    }
}
