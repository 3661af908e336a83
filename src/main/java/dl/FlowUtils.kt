package dl

/**
 * A request made for one worker only: the id of that worker.
 */
data class FlowUtils(
    val targetWorker: String
)
