package app.featureflag

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.update.AppUpdateFailureListener

class FetchChatFlagContinuation(private val dataSource: FeatureFlagRemoteDataSource) :
    suspend (ProducerScope<Boolean>) -> Unit {

    // Sends the flag once the fetch completes, then keeps the channel open until it is closed
    override suspend fun invoke(scope: ProducerScope<Boolean>) {
        // firebaseRemoteConfig is lateinit, so configure() must run first or this access throws
        // UninitializedPropertyAccessException.
        dataSource.firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(ChatFlagListener(dataSource, scope))
            .addOnFailureListener(AppUpdateFailureListener(scope, 1))
        scope.awaitClose {  }
    }

}
