/*
 * Composable wrapper that shows ProfileScreen with the given view models and falls back to
 * viewModel() for each one passed as null, which supplies the instance scoped to the current
 * ViewModelStoreOwner.
 */
package app.profile.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel

class ProfileScreenLambda(
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val userViewModel: UserViewModel?,
    private val profileViewModel: ProfileViewModel?
) : @Composable () -> Unit{
    @Composable
    override fun invoke() {
        ProfileScreen(userViewModel ?: viewModel(), profileViewModel ?: viewModel())
    }
}
