package app.launch

import android.content.Context
import com.pridefen.fanniapp.worker.splash.view.activity.SplashActivity

/**
 * Wraps the splash screen launch as a no-argument function.
 */
class SplashLauncher(val context: Context) : () -> Unit {

    override fun invoke() {
        SplashActivity.Launcher.launch(context)
    }
}
