package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import app.chat.media.MediaType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class ImageTypeAction(
    private val mediaType:MutableState<MediaType>,
    private val scope: CoroutineScope,
    private val mediaLoader: ModalBottomSheetState
): ()->Unit {
    override fun invoke() {
        // The type is set synchronously, before the coroutine starts, so it is already IMAGE when
        // the branch on isVisible runs later on scope.
        mediaType.value = MediaType.IMAGE
        scope.launch {
            if (mediaLoader.isVisible) {
                mediaLoader.hide()
            } else {
                mediaLoader.show()
            }
        }
    }
}
