/*
 * Stores the arguments of a ShowError call so it can run again as a (Composer, Int) callback.
 */
package app.splash.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.pridefen.fanniapp.worker.splash.view.activity.SplashActivity
import com.pridefen.fanniapp.worker.splash.viwemodel.SplashViewModel

// Re-runs ShowError when its composition scope restarts.
class SplashActivityOtherLambda(
    val activity: SplashActivity,
    val viewModel: SplashViewModel,
    val changed: Int,
    val default: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // The incoming Int is ignored; changed gets its lowest bit set before updateChangedFlags,
        // and default passes through.
        SplashActivity.ShowError(activity, viewModel, composer, updateChangedFlags(changed or 1), default)

    }
}
