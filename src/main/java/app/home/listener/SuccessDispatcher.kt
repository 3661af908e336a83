/*
 * Receives a task's success result and passes it to one of two targets. For kind 0, the target is
 * called as a one-argument function. For any other kind, AndroidAuthTokenProvider.b gets the
 * target and the result.
 */
package app.home.listener

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.database.core.TokenProvider

// Shared success listener; kind selects which target handles the result.
class SuccessDispatcher(val target: Any?, val kind: Int) : OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        when (kind) {
            // The target must be a one-argument function here, and its return value is discarded.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Any?) -> Any?
                callback.invoke(result)
            }
            else -> AndroidAuthTokenProvider.b(
                target as TokenProvider.GetTokenCompletionListener?,
                result as GetTokenResult?
            )
        }
    }
}
