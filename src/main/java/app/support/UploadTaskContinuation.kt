package app.support

import android.net.Uri
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import kotlinx.coroutines.channels.ProducerScope

/** After the upload, asks for the stored file's download URL; a failed upload fails the chain. */
class UploadTaskContinuation(
    private val ref: StorageReference,
    private val continuation: ProducerScope<String>
) : Continuation<UploadTask.TaskSnapshot, Task<Uri>> {
    override fun then(task: Task<UploadTask.TaskSnapshot>): Task<Uri> {
        if (!task.isSuccessful) {
            val error = task.exception ?: IllegalStateException("Upload failed")
            continuation.close(error)
            throw error
        }
        return ref.downloadUrl
    }
}
