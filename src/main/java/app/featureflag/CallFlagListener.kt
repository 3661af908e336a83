/*
 * On any Task completion, reads the call flag from remote config and sends it into a producer
 * channel.
 */
package app.featureflag

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.channels.ProducerScope

class CallFlagListener(
    private val dataSource: FeatureFlagRemoteDataSource,
    private val continuation: ProducerScope<Boolean>
): OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        val result = dataSource.firebaseRemoteConfig.getBoolean("feature_flag_call_enabled")
        // trySend never suspends; if the channel cannot accept the value, it is dropped.
        continuation.trySend(result)
    }
}
