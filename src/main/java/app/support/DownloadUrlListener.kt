package app.support

import android.net.Uri
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.channels.ProducerScope

class DownloadUrlListener(
    val continuation: ProducerScope<String>
) : OnCompleteListener<Uri> {

    override fun onComplete(task: Task<Uri>) {
        // A failed task has no result (reading it throws); UploadFailureListener ends the flow then.
        if (!task.isSuccessful) return
        val downloadUri = task.result
        // Sends without suspending; the URL is dropped if the channel is already closed.
        continuation.trySend(downloadUri.toString())
    }
}
