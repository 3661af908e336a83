package app.support

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.channels.ProducerScope

/**
 * Closes the upload flow with the failure.
 */
class UploadFailureListener(val continuation: ProducerScope<String>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.close(exception)
    }
}
