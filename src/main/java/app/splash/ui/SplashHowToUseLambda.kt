/*
 * Stores the arguments of a NavigateNext call, including the HowToUseViewModel, so it can run
 * again as a (Composer, Int) callback.
 */
package app.splash.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.pridefen.fanniapp.worker.howtouse.viewmodel.HowToUseViewModel
import com.pridefen.fanniapp.worker.splash.view.activity.SplashActivity
import com.pridefen.fanniapp.worker.splash.viwemodel.SplashViewModel

// Re-runs NavigateNext when its composition scope restarts.
class SplashHowToUseLambda(
    val activity: SplashActivity,
    val viewModel: SplashViewModel,
    val howToUseViewModel: HowToUseViewModel,
    val changed: Int,
    val default: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // The incoming Int is ignored; changed gets its lowest bit set before updateChangedFlags,
        // and the stored default passes through.
        SplashActivity.NavigateNext(
            activity,
            viewModel,
            howToUseViewModel,
            composer,
            updateChangedFlags(changed or 1),
            default
        )
    }
}
