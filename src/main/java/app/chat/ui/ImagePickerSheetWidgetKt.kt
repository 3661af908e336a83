/*
 * Offers camera or gallery as the image source for a chat request inside a bottom sheet. Each
 * option checks its runtime permission and asks for it when missing. The permission callback then
 * starts the same activity-result contract as the already-granted path. Any image Uri that comes
 * back is handed to model.uploadImage with requestId. For the camera, the target Uri is stored in
 * model.pendingUri before TakePicture starts, because that contract only reports success. All
 * launchers are registered during composition, ahead of any click.
 */
package app.chat.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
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
import androidx.lifecycle.viewmodel.compose.viewModel
import app.support2.AppTheme
import app.support2.ProviderHolder
import app.support2.SelectedImageProvider
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ImagePickerSheetWidget(
    requestId: String,
    coroutineScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState,
    model: ChatViewModel = viewModel()
) {

    val context = LocalContext.current

    // GetContent yields null when the user cancels, and the let then skips the upload.
    val pickImageLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let {
            model.uploadImage(requestId, uri)
        }
    }

    // A grant goes straight on to the gallery picker; a denial does nothing, so the user has to
    // tap again.
    val pickPermissionLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                pickImageLauncher.launch("image/*")
            }
        }

    // Uploads only when the capture succeeded and pendingUri is non-null; the Uri is the one
    // stored just before launch.
    val takePictureLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        model.pendingUri?.let { uri ->
            if (success) {
                model.uploadImage(requestId, uri)
            }
        }
    }

    // Repeats the granted branch of launchCamera, so both paths create and remember the Uri the
    // same way.
    val cameraPermissionLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                val uri = SelectedImageProvider.ImageUriFactory.createImageUri(context)
                model.pendingUri = uri
                takePictureLauncher.launch(uri)
            }
        }

    // Its context parameter shadows the outer one; the click handler passes the same LocalContext
    // value.
    fun launchCamera(context: Context) {
        val permissionCheckResult =
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
        if (permissionCheckResult == PackageManager.PERMISSION_GRANTED) {
            val uri = SelectedImageProvider.ImageUriFactory.createImageUri(context)
            model.pendingUri = uri
            takePictureLauncher.launch(uri)
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            stringResource(R.string.camera_title),
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The camera or permission prompt is started first, and the sheet is hidden
                    // without waiting for any result.
                    launchCamera(context = context)
                    coroutineScope.launch {
                        // hide suspends while the sheet animates, so it must run in the supplied
                        // coroutine scope.
                        modalSheetState.hide()
                    }
                }
                .padding(vertical = 16.dp),
            color = colorResource(ProviderHolder.LocalColorScheme.current.textColor()),
            textAlign = TextAlign.Center,
            style = AppTheme.typographyState.current.subBody
        )
        Divider(
            modifier = Modifier.padding(horizontal = 4.dp),
            color = colorResource(ProviderHolder.LocalColorScheme.current.dividerColor()),
            thickness = 1.dp
        )
        Text(
            stringResource(R.string.gallery_title),
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Only READ_EXTERNAL_STORAGE is checked. When it is missing, the request is
                    // for whichever permission fits the SDK level, and the grant callback opens
                    // the picker.
                    val permissionCheckResult =
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    if (permissionCheckResult == PackageManager.PERMISSION_GRANTED) {
                        pickImageLauncher.launch("image/*")
                    } else {
                        // Android 13+ grants image access through the media-specific permission
                        if (Build.VERSION.SDK_INT >= 33) pickPermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES)
                        else pickPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                    // Hides the sheet at once, while the picker or permission dialog is already on
                    // its way.
                    coroutineScope.launch {
                        modalSheetState.hide()
                    }
                }
                .padding(vertical = 16.dp),
            color = colorResource(ProviderHolder.LocalColorScheme.current.textColor()),
            textAlign = TextAlign.Center,
            style = AppTheme.typographyState.current.subBody
        )
    }
}
