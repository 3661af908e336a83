package app.share

import app.model.UserEntity
import com.pridefen.fanniapp.worker.share.viewmodel.ShareViewModel

/** Sends the share_app event with the worker who opened the share screen. */
fun ShareViewModel.shareWorkerDetails(user: UserEntity) {
    repository.track("share_app", hashMapOf("id" to user.id.orEmpty(), "name" to user.name.orEmpty()))
}
