/*
 * Builds the chat media screen from injected state and turns each user action into a small
 * callable object. On each composition it shows a warning dialog while showProgress is true. While
 * the message list resource is idle or loading, it shows a loading indicator. Otherwise it passes
 * the messages to ChatScreen, along with handlers for selecting images and videos, switching the
 * media type, checking audio permission and sending text.
 */
package app.chat

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.pridefen.fanniapp.worker.imagedetails.viewmodel.MediaViewModel
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.ChatViewModel
import androidx.navigation.NavHostController
import app.chat.media.MediaType
import app.chat.ui.ActiveChatWarningDialog
import kotlinx.coroutines.CoroutineScope
import app.chat.entity.ChatMessageEntity
import resource.Resource
import resource.ResourceStatus
import app.ui.widget.StateIndicator

@OptIn(ExperimentalMaterialApi::class)
class MediaPickerScreen(
    private val activity: Activity,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val mediaLoader: ModalBottomSheetState,
    private val showProgress: MutableState<Boolean>,
    private val mediaType: MutableState<MediaType>,
    private val permissionGranted: MutableState<Boolean>,
    private val mediaListState: State<Resource<List<ChatMessageEntity>>>,
    private val mediaNavigator: NavHostController,
    private val mediaViewModel: MediaViewModel,
    private val chatViewModel: ChatViewModel,
    private val titleText: Lazy<String>,
    private val conversationId: Lazy<String>,
    private val senderId: Lazy<String>,
    private val requestId: Lazy<String>,
    private val scope: CoroutineScope
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        Surface(modifier = Modifier.fillMaxSize().padding(padding)) {
            if(showProgress.value) {
                // The dialog is drawn inside the same Surface as the content below it, in addition
                // to that content rather than instead of it.
                ActiveChatWarningDialog(showProgress, titleText.value)
            }

            val state = mediaListState
            // Any other status, including a failed one, falls through to ChatScreen.
            if(state.value.state == ResourceStatus.Idle || state.value.state == ResourceStatus.Loading){
                StateIndicator()
            } else {
                // A resource with no data is shown as an empty chat, so the screen is never left
                // blank.
                val data = state.value.data ?: emptyList()
                // New action objects are made on each recomposition. The Lazy ids are passed on
                // unread, and SendMessageAction reads them only when a message is sent.
                ChatScreen(data, ImageSelectedHandler(mediaViewModel, mediaNavigator), VideoSelectedHandler(mediaViewModel, mediaNavigator), ImageTypeAction(mediaType, scope, mediaLoader), VideoTypeAction(mediaType, scope, mediaLoader), AudioPermissionCheck(activity, permissionGranted, permissionLauncher), SendMessageAction(chatViewModel, titleText, conversationId, senderId, requestId))

            }
        }
    }
}
