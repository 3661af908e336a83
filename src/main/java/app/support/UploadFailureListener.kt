package app.support

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.channels.ProducerScope

/** Ends the upload's producer with the failure of the upload or of the download-URL lookup. */
class UploadFailureListener(
    private val continuation: ProducerScope<String>
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.close(exception)
    }
}
