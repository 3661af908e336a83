/*
 * Reads the chat flag from remote config when a Task completes and forwards it to a producer
 * channel.
 */
package app.featureflag

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.channels.ProducerScope

class ChatFlagListener(
    private val dataSource: FeatureFlagRemoteDataSource,
    private val continuation: ProducerScope<Boolean>
): OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        val result = dataSource.firebaseRemoteConfig.getBoolean("feature_flag_chat_enabled")
        // trySend never blocks, and its result is not checked.
        continuation.trySend(result)
    }

}
