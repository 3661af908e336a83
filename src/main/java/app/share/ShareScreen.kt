/*
 * Renders a back button above the share-app content for the current user, and on first composition
 * asks the share view model to share that user's worker details.
 */
package app.share

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.widget.ActionButton
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.share.viewmodel.ShareViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import shareapp.ShareAppScreen.ShareAppContent

@Composable
fun ShareScreen(
    navController: NavHostController,
    shareViewModel: ShareViewModel = viewModel(),
    userViewModel: UserViewModel = viewModel(),
) {
    LaunchedEffect(Unit) {
        // Reads the user once; if it is null nothing is shared, and the Unit key means no retry
        // when a user arrives later.
        userViewModel.currentUser.value?.let { currentUser ->
            shareViewModel.viewModelScope.launch {
                shareViewModel.shareWorkerDetails(currentUser)
            }

        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ActionButton(
            textRes = R.string.about_us_title,
            onClick = { navController.popBackStack() },
        )
        ShareAppContent(userViewModel.currentUser.value?.id)
    }
}
