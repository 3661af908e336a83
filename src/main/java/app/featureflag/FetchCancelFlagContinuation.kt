package app.featureflag

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.update.AppUpdateFailureListener

class FetchCancelFlagContinuation(private val dataSource: FeatureFlagRemoteDataSource) :
    suspend (ProducerScope<Boolean>) -> Unit {

    // Sends the flag once the fetch completes, then keeps the channel open until it is closed
    override suspend fun invoke(scope: ProducerScope<Boolean>) {
        dataSource.firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(CancelFlagListener(dataSource, scope))
            .addOnFailureListener(AppUpdateFailureListener(scope, 0))
        // Returning before the listeners run would finish the producer and close the channel
        // before any send.
        scope.awaitClose {  }
    }

}
