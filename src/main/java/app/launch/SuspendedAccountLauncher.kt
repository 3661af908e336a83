/*
 * Starts the suspended-account screen, named by class name, as the root of a new task each time
 * the function is invoked.
 */
package app.launch

import android.content.Context
import android.content.Intent

class SuspendedAccountLauncher(val context: Context) : () -> Unit {

    override fun invoke() {
        // As SuspendedAccountActivity.Launcher.start, with the activity named by class name.
        val intent = Intent().setClassName(context, "com.pridefen.fanniapp.worker.suspended.view.activity.SuspendedAccountActivity")
        // Together these flags clear whatever task already exists before the screen starts.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
