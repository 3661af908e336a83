package app.chat

import com.pridefen.fanniapp.worker.imagedetails.viewmodel.MediaViewModel
import androidx.navigation.NavHostController

/**
 * Stores the chosen path in mediaPath, then navigates to "videoPlayeer".
 */
class VideoSelectedHandler(
    private val mediaViewModel: MediaViewModel,
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(it: String) {
        mediaViewModel.mediaPath.value = it
        navController.navigate("videoPlayeer")
    }
}
