package app.chat

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.pridefen.fanniapp.worker.imagedetails.viewmodel.MediaViewModel
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.ChatViewModel
import e0.f3_2
import hb.MediaType
import app.chat.ui.ActiveChatWarningDialog
import kotlinx.coroutines.CoroutineScope
import app.chat.entity.ChatMessage
import resource.Resource
import resource.ResourceStatus
import app.ui.widget.StateIndicator

class MediaPickerScreen(
    private val activity: Activity,
    private val permissionLauncher: b.j_2<String, Boolean>,
    private val mediaLoader: f3_2,
    private val showProgress: MutableState<Boolean>,
    private val mediaType: MutableState<MediaType>,
    private val permissionGranted: MutableState<Boolean>,
    private val mediaListState: State<Resource<List<ChatMessage>>>,
    private val mediaNavigator: j4.j_2,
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
        Surface(modifier = a1.c_2.U(v.g2_2.d(Modifier), padding)) {
            if(showProgress.value) {
                // The dialog receives the MutableState itself rather than its value, so it can
                // change showProgress.
                ActiveChatWarningDialog(showProgress, titleText.value)
            }

            val state = mediaListState
            // Idle and Loading both show only the indicator. Any other status, including a
            // failure, falls through to the grid.
            if(state.value.status == ResourceStatus.Idle || state.value.status == ResourceStatus.Loading){
                StateIndicator()
            } else {
                // Null data becomes an empty list, so the grid still renders with its type, audio
                // and send actions when no messages arrived.
                val data = state.value.data ?: emptyList()
                // These action objects are rebuilt on every recomposition. Their Lazy fields are
                // only read when an action fires.
                MediaPickerGrid(data, MediaOpenAction(mediaViewModel, mediaNavigator), MediaSecondaryAction(mediaViewModel, mediaNavigator), ImageTypeAction(mediaType, scope, mediaLoader), VideoTypeAction(mediaType, scope, mediaLoader), AudioPermissionCheck(activity, permissionGranted, permissionLauncher), SendMessageAction(chatViewModel, titleText, conversationId, senderId, requestId))

            }
        }
    }
}
