/*
 * Requests the FCM token asynchronously and delivers it through the producer scope.
 */
package user.remote

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class FcmTokenFlow {
    suspend operator fun invoke(producerScope: ProducerScope<String>) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            FcmTokenCompleteListener(producerScope)
        )

        // Without awaitClose the producer block would return before the asynchronous callback
        // fires.
        producerScope.awaitClose { }
    }
}
