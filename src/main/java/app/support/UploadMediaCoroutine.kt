/*
 * Chains an upload task through UploadTaskContinuation, then hands the outcome to listeners that
 * feed this producer.
 */
package app.support

import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<String>.uploadMedia(
    uploadTask: UploadTask,
    ref: StorageReference
) {
    uploadTask.continueWithTask(UploadTaskContinuation(ref = ref, continuation = this))
        .addOnCompleteListener(DownloadUrlListener(this))
        .addOnFailureListener(UploadFailureListener(this))

    // Keeps the producer suspended until the channel is closed, so callbacks can still send.
    awaitClose { }
}
