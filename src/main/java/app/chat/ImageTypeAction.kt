package app.chat

import androidx.compose.runtime.MutableState
import e0.f3_2
import hb.MediaType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ImageTypeAction(
    private val mediaType:MutableState<MediaType>,
    private val scope: CoroutineScope,
    private val mediaLoader: f3_2
): ()->Unit {
    override fun invoke() {
        // The type is set synchronously, before the coroutine starts, so it is already IMAGE when
        // the branch on c() runs later on scope.
        mediaType.value = MediaType.IMAGE
        scope.launch {
            if (mediaLoader.c()) {
                mediaLoader.b()
            } else {
                mediaLoader.d()
            }
        }
    }
}
