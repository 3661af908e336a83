/*
 * Shows a failed resource's error at most once: only while the upload flag is raised, it lowers
 * the flag and displays the exception's UI message.
 */
package app.login

import app.ui.toUiError
import android.app.Activity
import app.model.AppException
import app.ui.widget.UploadFlag
import app.ui.showError
import resource.Resource

fun ErrorMessageEffect(
    uploadFlag: UploadFlag,
    workerDetailsEntityResource: Resource<Any>,
    activity: Activity
) {
    if (uploadFlag.isUploading()) {
        uploadFlag.setUploading(false)
        // The cast assumes the failed resource holds an AppException; any other exception type, or
        // null, makes it throw.
        val exception = workerDetailsEntityResource.exception as AppException
        showError(activity, activity.toUiError(exception).message)
    }
}
