package app.splash.ui

import com.pridefen.fanniapp.worker.splash.viwemodel.SplashViewModel

/**
 * This wraps getConfigurations as a no-argument callback, and every invoke calls it again.
 */
class SplashViewModelStartLambda(val viewModel: SplashViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getConfigurations()
    }
}
