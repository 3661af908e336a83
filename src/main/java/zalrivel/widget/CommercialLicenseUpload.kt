/*
 * Shows a row for uploading a commercial license image: a read-only text field with the upload
 * title and a trailing icon. Tapping the row opens the system content picker for images, asking
 * for READ_EXTERNAL_STORAGE first on versions before Android 13 when it is not yet granted. The
 * two launchers are chained, so a granted permission goes straight on to the picker. A picked URI
 * is passed to the view model's uploadImage under the "commercial_license" key. The icon follows
 * model.commercialLicenseImage, and tapping it when an image is set clears that value to an empty
 * string.
 */
package zalrivel.widget

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import app.support2.AppTheme
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.zalrivel.viewmodel.ZalriVelViewModel

@Composable
fun CommercialLicenseUpload(model: ZalriVelViewModel = viewModel()) {
    // Create an instance of ActivityResultContract for image picking.
    val context = LocalContext.current
    val imagePickerLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            // Handle the selected image URI here
            uri?.run {
                // GetContent delivers a null URI when the user backs out of the picker, so
                // cancelling skips the upload.
                model.uploadImage(uri, "commercial_license")
            }
        }

    // A denied permission does nothing here, so the picker stays closed until the row is tapped
    // again.
    val requestedPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                imagePickerLauncher.launch("image/*")
            }
        }

    val subBody = AppTheme.typographyState.current.subBody
    val idUploadTitle = stringResource(R.string.residence_upload_commercial_license_title)
    // Read once per composition and used both to choose the icon and to decide whether the icon is
    // tappable, so those two always agree.
    val isImageEmpty = model.commercialLicenseImage.value.isEmpty()


    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The whole padded box, text field included, is the tap target, and the null indication
        // means no ripple is drawn.
        Box(modifier = Modifier
            .padding(horizontal = 16.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // With the permission already held, or on Android 13 and newer where the picker
                // needs none, the picker opens directly without a request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    imagePickerLauncher.launch("image/*")
                } else {
                    requestedPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            })
        {
            // With enabled set to false the field cannot take focus or edit its value, so it works
            // only as a label showing the title.
            TextField(
                value = idUploadTitle,
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                textStyle = subBody,
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors()
            )

            // This is built as a var so that a click handler can be added only in the non-empty
            // case below.
            var modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(horizontal = 16.dp)
            // Only a chosen image can be removed by tapping the icon
            if (!isImageEmpty) {
                // This inner clickable takes the tap on the icon, so clearing the image does not
                // also open the picker; when no image is set, taps on the icon reach the box and
                // open the picker.
                modifier = modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        model.commercialLicenseImage.value = ""
                    })
            }

            // ContentScale.None draws the drawable at its own size and does not stretch it to the
            // bounds.
            Image(
                painter = painterResource(
                    id =
                    if (isImageEmpty) {
                        R.drawable.ic_upload
                    } else {
                        R.drawable.ic_upload_cancel
                    }
                ),
                contentDescription = "",
                modifier = modifier,
                contentScale = ContentScale.None
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}
