/*
 * Renders a tappable upload row for a terms and conditions image, backed by a ZalriVelViewModel. A
 * tap on the row either opens the system content picker directly or first requests a storage or
 * media permission, whose callback then opens the picker. A picked URI goes to the model's
 * uploadFile with the key "terms_and_conditions". The trailing icon follows the model's
 * termsAndConditionsFile and, while it is non-empty, clears it when tapped.
 */
package zalrivel.widget

import android.content.pm.PackageManager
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
import androidx.hilt.navigation.compose.hiltViewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.zalrivel.viewmodel.ZalriVelViewModel
import app.support2.appTextFieldColors
import theme.LocalAppTypography

/**
 * Callers may pass a model; otherwise hiltViewModel supplies one from the current
 * ViewModelStoreOwner.
 */
@Composable
fun ResidenceAgreementSection(model: ZalriVelViewModel = hiltViewModel()) {
    val context = LocalContext.current

    // A null URI means the picker closed without a choice, so nothing is uploaded.
    val openDocumentLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = { uri ->
            if (uri != null) {
                model.uploadFile(uri, "terms_and_conditions")
            }
        }
    )
    // Only a grant opens the picker; a denial leaves the row as it was until the next tap.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) {
                openDocumentLauncher.launch("image/*")
            }
        }
    )
    Column(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Open the picker directly or ask for the image permission first
                    if (ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        openDocumentLauncher.launch("image/*")
                    } else if (Build.VERSION.SDK_INT >= 33) {
                        // On SDK 33 and up the check still tests READ_EXTERNAL_STORAGE, so for
                        // example on SDK 34 without it a tap requests READ_MEDIA_IMAGES and a
                        // grant opens the picker from the permission callback.
                        launcher.launch("android.permission.READ_MEDIA_IMAGES")
                    } else {
                        launcher.launch("android.permission.READ_EXTERNAL_STORAGE")
                    }
                }
        ) {
            // Disabled, with a fixed value and a no-op onValueChange, the field only displays the
            // prompt text and accepts no input.
            TextField(
                value = stringResource(id = R.string.residence_upload_terms_and_conditions_title),
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                textStyle = LocalAppTypography.current.titleStyle,
                singleLine = true,
                colors = appTextFieldColors()
            )
            // An empty termsAndConditionsFile shows the upload icon; any other value shows the
            // cancel icon.
            Image(
                painter = painterResource(
                    id = if (model.termsAndConditionsFile.value.isEmpty()) R.drawable.ic_upload else R.drawable.ic_upload_cancel
                ),
                contentDescription = "",
                modifier = if (model.termsAndConditionsFile.value.length > 0) {
                    // The cancel icon clears the selected file
                    Modifier
                        .align(Alignment.CenterEnd)
                        .padding(horizontal = 16.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            model.termsAndConditionsFile.value = ""
                        }
                } else {
                    // Without a clickable here, a tap on the icon falls through to the row and
                    // starts the picker flow.
                    Modifier
                        .align(Alignment.CenterEnd)
                        .padding(horizontal = 16.dp)
                },
                contentScale = ContentScale.None
            )
        }
        // Adds 16 dp of space below the row before whatever follows this section.
        Spacer(modifier = Modifier.height(16.dp))
    }

}
