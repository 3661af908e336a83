/*
 * Uploads a picked image and publishes its progress through effects as a Resource, moving from
 * Idle to Failed or Succeeded.
 */
package app.profile.tasks

import android.net.Uri
import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

internal suspend fun ProfileViewModel.uploadImage(imageUri : Uri) {
    // Path and content type are fixed, so every upload goes under invoices labelled as JPEG,
    // whatever the Uri points to.
    uploadUseCase.repository.uploadFile(
        path = "invoices",
        uri = imageUri,
        contentType = "image/jpeg"
    )
        .onStart {
            effects.value =
                Resource(state = ResourceStatus.Idle)
        }
        .catch { error ->
            effects.value =
                Resource(state = ResourceStatus.Failed, exception = error)
        }
        .collect { data ->
            effects.value = Resource(state = ResourceStatus.Succeeded, data = data)
        }
}
