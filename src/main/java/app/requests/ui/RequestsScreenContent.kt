/*
 * Composable lambda object that sets bit 0 on its stored changed flags, runs them through
 * updateChangedFlags, and hands the request, view model and default flags to ServiceTypeSection;
 * the Int argument is unused.
 */
package app.requests.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.entity.FenranoRequestEntity
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel

class RequestsScreenContent(
    val request: FenranoRequestEntity,
    val viewModel: RequestsViewModel,
    val changedBits: Int,
    val defaultBits: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        p2: Int,
    ) {
        val changed = updateChangedFlags(changedBits or 1)
        ServiceTypeSection(
            request,
            viewModel,
            composer,
            changed,
            defaultBits,
        )
    }
}
