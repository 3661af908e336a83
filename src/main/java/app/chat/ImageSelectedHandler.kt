package app.chat

import com.pridefen.fanniapp.worker.imagedetails.viewmodel.MediaViewModel
import j4.j_2

/**
 * Stores the chosen path in mediaPath, then calls navController.j("image").
 */
class ImageSelectedHandler(
    private val mediaViewModel: MediaViewModel,
    private val navController: j_2,
) : (String) -> Unit {
    override fun invoke(it: String) {
        mediaViewModel.mediaPath.value = it
        navController.j("image")
    }
}
