package app.update2

import app.domain.repository.AppUpdateRepository
import app.update.RemoteConfigFetchContinuation
import app.update.RemoteConfigHolder
import app.util.FlowUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class AppUpdateRepositoryImpl(
    private val remoteConfigHolder: RemoteConfigHolder
) : AppUpdateRepository {

    override fun checkForUpdate(): UpdateStateFlow {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // An interval of 0 makes every check fetch from the server rather than reuse recently
        // cached values.
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0L)
            .build()

        // Assigned before the continuation is built, which receives the holder, not this instance.
        remoteConfigHolder.firebaseRemoteConfig = firebaseRemoteConfig
        remoteConfigHolder.firebaseRemoteConfig.setConfigSettingsAsync(settings)

        val config = FlowUtils.buildFlow(RemoteConfigFetchContinuation(remoteConfigHolder, 141, null))
        return UpdateStateFlow(config)
    }
}
