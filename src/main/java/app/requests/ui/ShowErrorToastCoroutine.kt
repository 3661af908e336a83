/*
 * Closes the loading overlay and shows the failure's message.
 */
package app.requests.ui

import app.ui.toUiError
import android.app.Activity
import app.model.AppException
import app.ui.showError
import app.ui.widget.UploadFlag
import resource.Resource

suspend fun ShowErrorToastCoroutine(
    isLoadingState: UploadFlag,
    resource: Resource<*>,
    activity: Activity
){
    //? 关闭 loading 弹窗
    if (isLoadingState.isActive) {
        isLoadingState.setActive(false)
        //? 显示错误
        val exception = resource.exception as AppException
        // The cast above throws if the exception is null or not an AppException. Nothing is shown
        // when the overlay was already inactive.
        showError(activity, toUiError(activity, exception).message)
    }
}
