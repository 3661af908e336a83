package app.user.flow

import com.pridefen.fanniapp.data.user.model.WorkerDetailsModel

/**
 * The worker details last read from or saved to the server, kept in memory.
 */
class WorkerDetailsCache {
    var workerDetails: WorkerDetailsModel? = null

    fun store(workerDetails: WorkerDetailsModel?) {
        this.workerDetails = workerDetails
    }
}
