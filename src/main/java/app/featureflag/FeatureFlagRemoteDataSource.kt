/*
 * Holds the remote config instance the flag listeners read; configure must run first, since
 * reading the lateinit field earlier throws.
 */
package app.featureflag

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class FeatureFlagRemoteDataSource {

    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    fun configure() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // A zero minimum interval means fetches are not throttled by how recently config was
        // fetched.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
    }

}
