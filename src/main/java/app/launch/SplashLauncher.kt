package app.launch

import android.content.Context
import android.content.Intent

/**
 * Wraps the splash screen launch as a no-argument function.
 */
class SplashLauncher(val context: Context) : () -> Unit {

    override fun invoke() {
        // As SplashActivity.Launcher.launch, with the activity named by class name: a fresh task
        // with the splash as its root.
        val intent = Intent().setClassName(context, "com.pridefen.fanniapp.worker.splash.view.activity.SplashActivity")
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
