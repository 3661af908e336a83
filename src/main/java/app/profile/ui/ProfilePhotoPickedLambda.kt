/*
 * Image-picker result handler that starts uploadImage in the profile view model's scope for a
 * non-null Uri and ignores null, which a cancelled pick returns.
 */
package app.profile.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.profile.tasks.uploadImage
import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel
import kotlinx.coroutines.launch

class ProfilePhotoPickedLambda(private val profileViewModel: ProfileViewModel): (Uri?) -> Unit {
    override fun invoke(uriAddress: Uri?) {
        uriAddress?.let { uri ->
            profileViewModel.viewModelScope.launch { profileViewModel.uploadImage(uri) }
        }
    }
}
