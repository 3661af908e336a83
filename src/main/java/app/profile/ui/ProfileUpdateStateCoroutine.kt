/*
 * Shows an update error only once. If the flag is set, it is cleared first, and then the
 * exception's message is shown, or defaultMsg when that message is null.
 */
package app.profile.ui

import android.app.Activity
import app.model.AppException
import app.ui.showError
import app.ui.widget.UploadFlag
import resource.Resource

suspend fun ProfileUpdateStateCoroutine(
    updateFlag: UploadFlag,
    res: Resource<Unit>,
    scrCtx: Activity,
    defaultMsg: String
) {
    if (updateFlag.isSet()) {
        updateFlag.set(false)
        val msg = (res.exception as AppException).message ?: defaultMsg
        scrCtx.showError(msg)
    }
}
