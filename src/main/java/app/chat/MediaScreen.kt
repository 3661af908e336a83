/*
 * Shows a back button above a full-size video player that plays the media path held by
 * MediaViewModel. The ExoPlayer is built and prepared once, then wrapped in a StyledPlayerView
 * through AndroidView. It is released when the composable leaves the composition.
 */
package app.chat

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.widget.ActionButton
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.imagedetails.viewmodel.MediaViewModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import androidx.navigation.NavHostController

@Composable
fun MediaScreen(
    navController: NavHostController,
    model: MediaViewModel = viewModel(),
) {
    val context = LocalContext.current
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        ActionButton(R.string.app_name_internal) {
            navController.popBackStack()
        }
        // remember keeps the same player across recompositions, and the media path is read only
        // here, so later changes to it do not reach the player.
        val player = remember {
            ExoPlayer.Builder(context).build().apply {
                setMediaItems(
                    listOf(
                        MediaItem.Builder()
                            .setUri(model.mediaPath.value?.let { Uri.parse(it) })
                            .build()
                    )
                )
                prepare()
            }
        }

        // Keyed on the player, so release runs once when the screen is disposed and frees the
        // player's resources.
        DisposableEffect(player) {
            onDispose { player.release() }
        }

        AndroidView(
            factory = { ctx ->
                StyledPlayerView(ctx).apply {
                    setPlayer(player)
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
