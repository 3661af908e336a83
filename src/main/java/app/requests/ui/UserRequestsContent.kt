/*
 * Composable lambda object that sets bit 0 on its stored changed flags, runs them through
 * updateChangedFlags, and hands the request, user view model and default flags to DistanceSection;
 * the Int argument is unused.
 */
package app.requests.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.entity.FenranoRequestEntity
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel

class UserRequestsContent(
    val request: FenranoRequestEntity,
    val userViewModel: UserViewModel,
    val changedBits: Int,
    val defaultBits: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        p2: Int,
    ) {
        val changed = updateChangedFlags(changedBits or 1)
        DistanceSection(
            request,
            userViewModel,
            composer,
            changed,
            defaultBits,
        )
    }
}
