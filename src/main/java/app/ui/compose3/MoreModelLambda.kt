package app.ui.compose3

import androidx.compose.runtime.Composer
import androidx.datastore.preferences.protobuf.j1_2
import com.pridefen.fanniapp.worker.more.viewmodel.MoreViewModel

/** Runs [LanguageOptions] again when its scope is recomposed. */
class MoreModelLambda(
        val `$viewModel`: MoreViewModel,
        val `$$changed`: Int,
        val `$$key`: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The lowest bit of the stored change flags is always set before they are handed back.
     */
    override fun invoke(composer: Composer, changed: Int) =
            LanguageOptions(`$viewModel`, composer, j1_2.G0(`$$changed` or 1), `$$key`)
}
