package app.ui.compose3

import androidx.compose.runtime.Composable
import com.pridefen.fanniapp.worker.more.viewmodel.MoreViewModel

/** Runs [LanguageOptions] again with the same view model. */
class MoreModelLambda(
        val `$viewModel`: MoreViewModel,
) {
    @Composable
    operator fun invoke() = LanguageOptions(`$viewModel`)
}
