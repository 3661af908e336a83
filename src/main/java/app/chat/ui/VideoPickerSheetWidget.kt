/*
 * Shows a bottom-sheet menu with two choices: record a new video with the camera, or pick an
 * existing video. The chosen Uri goes to UploadVideoCoroutine in the ChatViewModel's scope. Each
 * choice first checks its permission and, if granted, opens the camera or picker directly.
 * Otherwise it asks for the permission, and the permission launcher's callback starts the same
 * action. For the camera, the target Uri is kept in model.capturedUri before capture, because the
 * capture result reports only success.
 */
package app.chat.ui

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.ChatViewModel
import core.LocalAppColors
import core.LocalAppTypography
import core.VideoFileProvider
import app.chat.jobs.UploadVideoCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VideoPickerSheetWidget(
    requestId: String,
    coroutineScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState,
    model: ChatViewModel = viewModel()
) {
    val context = LocalContext.current

    // GetContent gives null when the user cancels, so an upload starts only for a chosen Uri.
    val galleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = { uri: Uri? ->
            uri?.let {
                // Runs in the view model's scope rather than the passed coroutineScope, so the
                // upload follows the view model's lifetime, not this sheet's.
                model.viewModelScope.launch {
                    UploadVideoCoroutine(model, requestId, it).upload()
                }
            }
        }
    )

    val galleryPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        onResult = { isGranted: Boolean ->
            if(isGranted) {
                galleryLauncher.launch("video/*")
            }
        })

    // Uploads only when the capture reports true and a Uri was stored beforehand.
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CaptureVideo(),
        onResult = { saved: Boolean ->
            if (model.capturedUri != null && saved) {
                model.viewModelScope.launch {
                    UploadVideoCoroutine(model, requestId, model.capturedUri!!).upload()
                }
            }
        })

    // Used when the camera permission was missing at tap time. On grant it builds its own capture
    // file under cacheDir/videos instead of using VideoFileProvider.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        onResult = { isGranted: Boolean ->
            if(isGranted) {

                // mkdirs creates the videos folder if it is absent, so createTempFile has
                // somewhere to write.
                val dir = File(context.cacheDir, "videos").apply { mkdirs() }

                // createTempFile inserts a generated part between prefix and suffix, so repeated
                // captures get distinct files.
                val file = File.createTempFile("selected_video_", ".mp4", dir)

                // Create url
                val url = FileProvider.getUriForFile(
                    context,
                    context.packageName,
                    file
                )

                // Stored before launching, so cameraLauncher's result callback can find the file
                // to upload.
                model.capturedUri = url

                // Start camera recording with the temp uri
                cameraLauncher.launch(url)
            }
        })

    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.camera_title),
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // With the permission already granted, capture starts at once on a
                    // VideoFileProvider Uri, which is stored in the model first.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                        val temp = VideoFileProvider.createVideoUri(context)
                        model.capturedUri = temp
                        cameraLauncher.launch(temp)
                    } else {
                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                    // The sheet hides on every tap, whether the camera or a permission prompt
                    // opens. hide suspends, hence the coroutine.
                    coroutineScope.launch {
                        modalSheetState.hide()
                    }
                }
                .padding(vertical = 16.dp),
            color = colorResource(LocalAppColors.current.primary),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.label
        )

        Divider(
            modifier = Modifier.padding(horizontal = 4.dp),
            color = colorResource(LocalAppColors.current.divider),
            thickness = 1.dp
        )

        Text(
            text = stringResource(R.string.gallery_title),
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                        galleryLauncher.launch("video/*")
                    } else {
                        // On TIRAMISU and later the request is for READ_MEDIA_VIDEO. Earlier
                        // versions request READ_EXTERNAL_STORAGE.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            galleryPermissionLauncher.launch(Manifest.permission.READ_MEDIA_VIDEO)
                        } else {
                            galleryPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                        }
                    }

                    // As with the camera row, the sheet closes while the picker or prompt opens.
                    coroutineScope.launch {
                        modalSheetState.hide()
                    }
                }
                .padding(vertical = 16.dp),
            color = colorResource(LocalAppColors.current.primary),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.label
        )
    }
}
