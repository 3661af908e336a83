/*
 * Sends the cancel-request flag to a producer channel once a Task completes, whether the task
 * succeeded or failed.
 */
package app.featureflag

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.channels.ProducerScope

class CancelFlagListener(
    private val dataSource: FeatureFlagRemoteDataSource,
    private val continuation: ProducerScope<Boolean>
): OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        // The task's own result is never consulted; the flag is read from the config instance.
        val result = dataSource.firebaseRemoteConfig.getBoolean("feature_flag_worker_cancel_request_enabled")
        continuation.trySend(result)
    }

}
