package app.update

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.channels.ProducerScope

/**
 * Ends a Remote Config fetch's producer with the fetch's failure, which its collector's catch turns
 * into the "off" value. [kind] tells the fetches apart (0: app update and cancel flag, 1: chat and
 * call flags); each ends the same way.
 */
class AppUpdateFailureListener(
    private val scope: ProducerScope<*>,
    private val kind: Int
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        scope.close(exception)
    }
}
