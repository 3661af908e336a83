package app.support

import android.net.Uri
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import kotlinx.coroutines.channels.ProducerScope

/**
 * Turns a finished upload into the download URL of [ref]; a failed upload closes [continuation]
 * with its error.
 */
class UploadTaskContinuation(
    val ref: StorageReference,
    val continuation: ProducerScope<String>,
) : Continuation<UploadTask.TaskSnapshot, Task<Uri>> {
    override fun then(task: Task<UploadTask.TaskSnapshot>): Task<Uri> {
        if (!task.isSuccessful) {
            task.exception?.let { continuation.close(it) }
        }
        return ref.downloadUrl
    }
}
