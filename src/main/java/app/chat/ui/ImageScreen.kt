/*
 * Shows one image full screen under a header whose action pops the back stack. The image source is
 * read from the MediaViewModel obtained through viewModel(), so whoever navigates here must set
 * mediaPath on that same instance first.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.ui.widget.ActionButton
import coil.compose.AsyncImage
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.imagedetails.viewmodel.MediaViewModel

/**
 * The chat's image, full screen: the path ImageSelectedHandler stored in mediaPath, under a bar
 * whose back arrow returns to the chat.
 */
@Composable
fun ImageScreen(
    navController: NavHostController,
    model: MediaViewModel = viewModel(),
) {
    // The column centers the header and the image horizontally, so the header sits above the
    // image.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        ActionButton(R.string.app_name_internal) {
            navController.popBackStack()
        }
        // Coil's AsyncImage takes the stored path or URL as its model and loads it asynchronously.
        // fillMaxSize with ContentScale.Fit scales the whole image to fit inside the screen
        // without cropping it.
        AsyncImage(
            model = model.mediaPath.value,
            contentDescription = stringResource(R.string.app_name),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
    }
}
