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
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.zalrivel.viewmodel.ZalriVelViewModel
import app.support2.appTextFieldColors
import app.support2.LocalAppTypography

@Composable
fun ResidenceUploadPhotoContent(
    model: ZalriVelViewModel = viewModel()
) {
    // The context is captured during composition because the onClick lambda runs later, outside
    // composable scope, and needs it for the permission check.
    val context = LocalContext.current

    // GetContent returns null when the user leaves the picker without choosing, and the let drops
    // that case so uploadPhoto only ever receives a real Uri.
    val residenceLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let {
            model.uploadPhoto(it, "residence")
        }
    }

    // Opening the picker from this callback means a grant leads straight to image selection
    // without a second tap; a denial does nothing and shows no message.
    val permissionLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            residenceLauncher.launch("image/*")
        }
    }

    // Opens the picker directly when storage access is granted, otherwise asks for the matching permission first
    val onClick = {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            residenceLauncher.launch("image/*")
        } else {
            // TIRAMISU is API 33, the level from which image access is requested as
            // READ_MEDIA_IMAGES rather than READ_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The TextField is disabled, so it cannot be edited or focused, and this Box's clickable
        // is what turns a tap on the field into onClick; indication = null removes the ripple.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                )
        ) {
            // The value is a fixed string resource and onValueChange ignores input, so the field
            // only works as a label.
            TextField(
                value = stringResource(id = R.string.residence_upload_residence_photo_title),
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                textStyle = LocalAppTypography.current.body,
                singleLine = true,
                colors = appTextFieldColors()
            )
            // With an empty residencePhoto the upload icon has no click handler of its own, so a
            // tap on it reaches the Box and opens the picker; otherwise the cancel icon is drawn.
            Image(
                painter = painterResource(id = if (model.residencePhoto.value.isEmpty()) R.drawable.ic_upload else R.drawable.ic_upload_cancel),
                contentDescription = "",
                modifier = if (model.residencePhoto.value.isEmpty()) {
                    Modifier
                        .align(Alignment.CenterEnd)
                        .padding(horizontal = 16.dp)
                } else {
                    Modifier
                        .align(Alignment.CenterEnd)
                        .padding(horizontal = 16.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The icon's own clickable takes the tap, so clearing only resets the
                            // stored value and does not open the picker.
                            model.residencePhoto.value = ""
                        }
                },
                contentScale = ContentScale.Inside
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}
