package channels

import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the channel is closed or the waiting coroutine is cancelled, then invokes the
 * given [block], whether the wait ended normally or with an exception. The waiting is done with
 * `invokeOnClose` inside [suspendCancellableCoroutine].
 *
 * This function should be invoked only from the producer coroutine from inside the [ProducerScope].
 * It throws [IllegalStateException] otherwise.
 */
public suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
    // The receiver must be the Job of the calling coroutine, so calls from any other coroutine
    // fail here.
    check(kotlin.coroutines.coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        return suspendCancellableCoroutine { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // Runs in finally, so block executes on normal close and on cancellation alike.
        block()
    }
}
