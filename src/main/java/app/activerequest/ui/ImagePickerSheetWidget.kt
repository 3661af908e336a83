/*
 * Fills a bottom sheet with two tappable rows, one that takes a photo with the camera and one that
 * picks an image from the gallery. Each row checks its permission first. If the permission is
 * held, the matching launcher starts at once; if not, a permission request starts, and its
 * callback starts the same launcher when the permission is granted. Every picked or captured image
 * ends in viewModel.uploadImage. The camera path stores its target URI in viewModel.imageUri
 * before launching, because the capture result reports only success, and the result callback reads
 * the URI back from there. Each tap also hides the sheet, whatever the permission outcome.
 */
package app.activerequest.ui

import android.Manifest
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
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel
import common.LocalAppColors
import common.LocalAppTypography
import app.support2.SelectedImageProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * coroutineScope runs the suspending hide of modalSheetState.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ImagePickerSheetWidget(
    coroutineScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState,
    viewModel: ActiveRequestDetailsViewModel = viewModel(),
) {

    // The context is used for permission checks and for creating the camera output URI.
    val context = LocalContext.current
    // Handle result from gallery picker
    val galleryLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                // GetContent returns null when the user backs out, so nothing is uploaded in that
                // case.
                viewModel.uploadImage(uri)
            }
        }

    // Handles the gallery permission. A grant opens the picker, and a denial does nothing further.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            galleryLauncher.launch("image/*")
        }
    }

    // TakePicture writes the photo to the URI passed at launch and returns only a Boolean. That is
    // why the upload reads viewModel.imageUri, which must be set before every launch.
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isSuccess: Boolean ->
        if (isSuccess) {
            viewModel.imageUri?.let { uri ->
                viewModel.uploadImage(uri)
            }
        }
    }

    // Register the permission launcher
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // Same steps as the already-granted path below, but the URI is created only after the
            // grant arrives.
            val uri = SelectedImageProvider.ImageUriFactory.createImageUri(context)
            viewModel.imageUri = uri
            cameraLauncher.launch(uri)
        }
    }

    Column(
        Modifier
            .fillMaxWidth()
    ) {

        Text(modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The camera is launched directly only when CAMERA is already granted. Otherwise
                // the request launcher takes over.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val uri = SelectedImageProvider.ImageUriFactory.createImageUri(context)
                    viewModel.imageUri = uri
                    cameraLauncher.launch(uri)
                } else {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
                // hide is a suspend call, so it runs in the coroutine. It starts right after a
                // launcher is started and does not wait for the permission or camera result.
                coroutineScope.launch {
                    modalSheetState.hide()
                }
            }
            .padding(vertical = 16.dp),
            text = stringResource(id = R.string.camera_title),
            color = colorResource(LocalAppColors.current.textColor),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.primaryText
        )

        Divider(
            modifier = Modifier.padding(horizontal = 4.dp),
            color = colorResource(LocalAppColors.current.dividerColor),
            thickness = 1.dp
        )

        // Gallery row: its flow mirrors the camera row but uses permissionLauncher and
        // galleryLauncher.
        Text(modifier = Modifier
            .fillMaxWidth()
            .clickable {
                //Check permission READ_EXTERNAL_STORAGE
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    galleryLauncher.launch("image/*")
                } else {
                    // If permission hasn't been granted, request it
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionLauncher.launch(android.Manifest.permission.READ_MEDIA_IMAGES)
                    } else {
                        permissionLauncher.launch(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    }

                }
                // Hides the sheet right after the picker or the permission request starts.
                coroutineScope.launch {
                    modalSheetState.hide()
                }

            }
            .padding(vertical = 16.dp),
            text = stringResource(id = R.string.gallery_title),
            color = colorResource(LocalAppColors.current.textColor),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.primaryText
        )

    }

}
