/*
 * Reads four intent extras that identify the chat, starts the chat load and the request-activity
 * check once, and places the image, video and audio upload state composables ahead of a modal
 * bottom sheet that wraps the chat scaffold. Several remembered states are shared with
 * MediaPickerScreen. mediaType decides which picker the sheet shows. showSheet is set by the
 * microphone permission callback and opens the audio recorder. notActive mirrors the negation of
 * the model's active state and is passed on as the progress flag.
 */
package app.chat

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.imagedetails.viewmodel.MediaViewModel
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.ChatViewModel
import app.chat.ui.ActionButton
import app.chat.ui.ChatUploadAudioState
import app.chat.ui.ChatUploadImageState
import app.chat.ui.ChatUploadVideoState
import app.chat.ui.ImagePickerSheetWidget
import app.chat.ui.VideoPickerSheetWidget
import app.chat.ui.AudioRecorderWidget.AudioRecorderSheet
import app.chat.jobs.LoadChatJob
import app.chat.jobs.UploadAudioJob
import app.chat.media.MediaType
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch

@SuppressLint("UnrememberedMutableState", "CoroutineCreationDuringComposition",
    "StateFlowValueCalledInComposition"
)
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChatScreenContainer(
    navController: NavHostController,
    model: ChatViewModel = viewModel(),
    viewModel: MediaViewModel = viewModel(),
) {
    // The composition must be hosted in an Activity, because the cast throws otherwise; the same
    // Activity is later finished by the top bar button.
    val context = LocalContext.current as Activity
    // A missing extra becomes an empty string, and the lazy wrapper delays the intent read until
    // .value is first used.
    val prettyId = lazy{ context.intent.getStringExtra("PRETTY_ID") ?: "" }
    val sender = lazy{ context.intent.getStringExtra("SENDER_NAME") ?: "" }
    val senderId = lazy{ context.intent.getStringExtra("SENDER_ID") ?: ""}
    val receiverId = lazy{ context.intent.getStringExtra("RECEIVER_ID") ?: ""}
    val mediaType = remember{ mutableStateOf(MediaType.EMPTY)  }
    val notActive = remember{ mutableStateOf(false) }
    val showSheet = remember{ mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // Rejecting HalfExpanded keeps the sheet either hidden or fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
    )

    val messages =
        model.messagesState.collectAsState()

    // A Unit key runs this once when the screen enters composition. Because the load is launched
    // in viewModelScope, it keeps running after the screen leaves composition.
    LaunchedEffect(Unit) {
        model.viewModelScope.launch {
            LoadChatJob(model, prettyId.value, senderId.value)()
        }
    }
    LaunchedEffect(Unit) {
        // This is also keyed on Unit, so recompositions do not repeat the activity check.
        model.isCurrentRequestActive(prettyId.value)
    }

    // This runs on every recomposition: a non-null value of true sets notActive to false, and a
    // null value leaves notActive as it was.
    model.activeState.value?.let {
        notActive.value = !it
    }

    // The back press is intercepted only while the sheet is visible, and it hides the sheet
    // instead of leaving the screen.
    BackHandler(sheetState.isVisible) {
        coroutineScope.launch { sheetState.hide() }
    }

    val microphonePermissionState = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // The recorder sheet opens only after the permission is granted; a denial leaves
            // showSheet unchanged.
            showSheet.value = true
        }
    }

    //chatImagesState
    ChatUploadImageState(
        prettyId.value,
        sender.value,
        senderId.value,
        receiverId.value
    )

    //ChatUploadVideoState
    ChatUploadVideoState(
        prettyId.value,
        sender.value,
        senderId.value,
        receiverId.value
    )

    //ChatUploadAudioState
    ChatUploadAudioState(
        prettyId.value,
        sender.value,
        senderId.value,
        receiverId.value
    )

    //AudioRecorderSheet
    if(showSheet.value){
        AudioRecorderSheet(showSheet) {
            model.viewModelScope.launch {
                // The value delivered by the recorder sheet is passed, together with prettyId, to
                // the upload job in viewModelScope.
                UploadAudioJob(model, prettyId.value, it)()
            }
        }
    }

    val radius = 12.dp
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            if(mediaType.value == MediaType.IMAGE){
                // Any mediaType other than IMAGE, including EMPTY, falls through to the video
                // picker.
                ImagePickerSheetWidget(
                    prettyId.value,
                    coroutineScope,
                    sheetState)
            }else{
                VideoPickerSheetWidget(
                    prettyId.value,
                    coroutineScope,
                    sheetState)
            }
        },
        sheetShape = RoundedCornerShape(
            topStart = radius,
            topEnd = radius),
    ) {
        // The scaffold's padding is passed to the function that MediaPickerScreen returns.
        Scaffold(
            topBar = {
                ActionButton(
                    stringRes = R.string.requests_active_chat_title,
                    click = {
                        context.finish()
                    },)
            }
        ) { padding ->
            MediaPickerScreen(
                activity = context,
                permissionLauncher = microphonePermissionState,
                mediaLoader = sheetState,
                showProgress = notActive,
                mediaType = mediaType,
                permissionGranted = showSheet,
                mediaListState = messages,
                mediaNavigator = navController,
                mediaViewModel = viewModel,
                chatViewModel = model,
                titleText = prettyId,
                conversationId = sender,
                senderId = senderId,
                requestId = receiverId,
                scope = coroutineScope)(padding)
        }
    }

}
