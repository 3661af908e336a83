/*
 * Bridges the Firebase token task into a channel: success sends the token, failure closes the
 * channel with an AppException.
 */
package user.remote

import app.model.AppException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.channels.ProducerScope

class FcmTokenCompleteListener(
    private val producerScope: ProducerScope<String>
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            producerScope.close(AppException(4))
        } else {
            val token = task.result
            // trySend is used because onComplete is not a suspend function.
            producerScope.trySend(token)
        }
    }
}
