package app.featureflag

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.update.AppUpdateFailureListener

class FetchCallFlagContinuation(private val dataSource: FeatureFlagRemoteDataSource) :
    suspend (ProducerScope<Boolean>) -> Unit {

    // Sends the flag once the fetch completes, then keeps the channel open until it is closed
    override suspend fun invoke(scope: ProducerScope<Boolean>) {
        // A failed fetch fires both listeners, so the complete listener still sends a flag value
        // alongside the failure handling.
        dataSource.firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(CallFlagListener(dataSource, scope))
            .addOnFailureListener(AppUpdateFailureListener(scope, 1))
        // If invoke returned here the producer would end before the task callbacks could send
        // anything.
        scope.awaitClose {  }
    }
}
