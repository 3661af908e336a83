/*
 * Points the shared remote data source at Firebase Remote Config with a zero minimum fetch
 * interval, then returns an UpdateStateFlow over a callback flow run by a fetch continuation.
 */
package app.update2

import app.domain.repository.AppUpdateRepository
import app.update.RemoteConfigFetchContinuation
import com.pridefen.fanniapp.data.appupdate.datasource.remote.AppUpdateRemoteDataSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.flow.callbackFlow

class AppUpdateRepositoryImpl(
    private val remoteConfigHolder: AppUpdateRemoteDataSource
) : AppUpdateRepository {

    override fun checkForUpdate(): UpdateStateFlow {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0L)
            .build()

        remoteConfigHolder.firebaseRemoteConfig = firebaseRemoteConfig
        remoteConfigHolder.firebaseRemoteConfig.setConfigSettingsAsync(settings)

        // The continuation runs only when the flow is collected, and it receives this producer
        // scope to send models into.
        val config = callbackFlow { RemoteConfigFetchContinuation(remoteConfigHolder, 141).invoke(this) }
        return UpdateStateFlow(config)
    }
}
