package app.update

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import com.pridefen.fanniapp.data.appupdate.datasource.remote.AppUpdateRemoteDataSource
import com.pridefen.fanniapp.data.appupdate.model.AppUpdateModel

/**
 * Fetches and activates Remote Config, reports the outcome through the producer
 * and suspends until the producer is closed.
 */
class RemoteConfigFetchContinuation(
    private val dataSource: AppUpdateRemoteDataSource,
    private val currentVersion: Int
) {
    suspend fun invoke(me: ProducerScope<AppUpdateModel>) {
        // Both listeners are attached to the same fetch Task.
        dataSource.firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(AppUpdateFetchListener(dataSource, currentVersion, me))
            .addOnFailureListener(AppUpdateFailureListener(me, 0))
        // Keeps the producer open until a listener closes it; otherwise it would finish before any
        // callback fires.
        me.awaitClose { }
    }
}
