package app.launch

import android.content.Context
import com.pridefen.fanniapp.worker.suspended.view.activity.SuspendedAccountActivity

/**
 * Wraps the suspended-account screen start as a no-argument function.
 */
class SuspendedAccountLauncher(val context: Context) : () -> Unit {

    override fun invoke() {
        SuspendedAccountActivity.Launcher.start(context)
    }
}
