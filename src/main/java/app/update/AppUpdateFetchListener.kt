package app.update

import kotlinx.coroutines.channels.ProducerScope
import com.pridefen.fanniapp.data.appupdate.datasource.remote.AppUpdateRemoteDataSource
import com.pridefen.fanniapp.data.appupdate.model.AppUpdateModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.model.AppException

/**
 * Sends an [AppUpdateModel] when Remote Config enables an update and its version is newer than
 * the local one; otherwise closes the producer with an [AppException].
 */
class AppUpdateFetchListener(
    private val dataSource: AppUpdateRemoteDataSource,
    private val localVersion: Int,
    private val callback: ProducerScope<AppUpdateModel>
) : OnCompleteListener<Boolean> {
    /**
     * This also runs when the fetch fails; the checks below then read whatever values the config
     * already holds.
     */
    override fun onComplete(task: Task<Boolean>) {
        val config = dataSource.firebaseRemoteConfig
        // Either flag enables the check, so a forced update is offered even when the should-update
        // flag is off.
        val update: AppUpdateModel? = if (config.getBoolean("worker_force_update_required") || config.getBoolean("worker_should_update_enabled")) {
            val firebaseVersion = config.getDouble("worker_current_version_number")
            val forceUpdate = config.getBoolean("worker_force_update_required")
            // The remote Double is compared with the Int: 12.0 against 11 sends, 11.0 does not.
            if (firebaseVersion > localVersion) AppUpdateModel(forceUpdate) else null
        } else null
        // Nothing is ever sent as null; no update closes the producer with an error.
        if (update == null) callback.close(AppException(exceptionType = 4))
        else callback.trySend(update)
    }
}
