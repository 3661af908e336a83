package app.login

import android.app.Activity
import app.model.AppException
import app.model.getErrorMessage
import app.ui.widget.UploadFlag
import app.ui.showError
import resource.Resource
import app.entity2.WorkerDetailsEntity

fun ErrorMessageEffect(
    uploadFlag: UploadFlag,
    workerDetailsEntityResource: Resource<WorkerDetailsEntity>,
    activity: Activity
) {
    // Clearing the flag first makes any repeated call a no-op.
    if (uploadFlag.isUploading()) {
        uploadFlag.setUploading(false)
        // The cast throws if the error is not an AppException.
        val exception = workerDetailsEntityResource.error as AppException
        showError(activity, exception.getErrorMessage(activity).message)
    }
}
