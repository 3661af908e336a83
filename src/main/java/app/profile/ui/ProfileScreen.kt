/*
 * Shows the worker's profile picture beside an add-or-change prompt and wires a tap on that row to
 * image picking. The picture URL moves from userViewModel's worker details into
 * profileViewModel.emailState through an effect, and the image reads only emailState. Two
 * activity-result launchers are chained: a permission launcher and a content picker whose result
 * goes to ProfilePhotoPickedLambda.
 */
package app.profile.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.support2.AppTheme
import app.support2.ProviderHolder
import coil.compose.SubcomposeAsyncImage
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel

/**
 * The profile picture row: the picture (emailState, filled from the worker's picURL) and the
 * upload title. A tap asks for the image permission if needed, then picks an image, which is
 * uploaded (ProfilePhotoPickedLambda). Kotlin form of the decompiled ProfileScreenKt.java, which
 * calls the Compose runtime's internals and stays out of the build.
 */
@Composable
fun ProfileScreen(
    userViewModel: UserViewModel = viewModel(),
    profileViewModel: ProfileViewModel = viewModel()
) {
    // Null while the worker details are not loaded or carry no picture; it keys the effect below.
    val picUrl = userViewModel.workerDetailsModelState.value?.picURL
    val context = LocalContext.current
    // Registered before pickLauncher because the permission callback and the click action both
    // need this picker; the picked content's Uri goes to ProfilePhotoPickedLambda with the profile
    // view model.
    val cropLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(), ProfilePhotoPickedLambda(profileViewModel)
    )
    // Despite its name, this launcher asks for a permission; its callback is handed cropLauncher.
    val pickLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(), PickImageOnGrantedLambda(cropLauncher)
    )
    // Keyed on picUrl, so the copy runs on the first composition and again only when the URL
    // changes, not on every recomposition. A null URL leaves emailState as it was.
    LaunchedEffect(picUrl) {
        if (picUrl != null) profileViewModel.emailState.value = picUrl
    }
    Column(Modifier.fillMaxWidth()) {
        Row(
            Modifier
                .padding(horizontal = 16.dp)
                .clickable(onClick = PickImageAction(context, cropLauncher, pickLauncher)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Loads from emailState rather than picUrl, so it shows whatever emailState holds,
            // even before or apart from the worker details.
            SubcomposeAsyncImage(
                model = profileViewModel.emailState.value,
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier.size(60.dp).clip(CircleShape),
                loading = loadingContent,
                error = errorContent,
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(4.dp))
            // With no picture URL yet the title invites an upload, otherwise a change.
            Text(
                stringResource(
                    if (userViewModel.workerDetailsModelState.value?.picURL == null) R.string.profile_add_upload_title
                    else R.string.profile_change_upload_title
                ),
                Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                color = colorResource(ProviderHolder.colors.current.primary()),
                style = AppTheme.typographyState.current.subBody
            )
        }
        Spacer(Modifier.height(16.dp))
    }
}
