package app.ui

import android.app.Activity

// The helpers of ActivityExtensionsKt.kt in the form the screens call them: the activity as first
// argument.
fun showError(activity: Activity, message: String) = activity.showError(message)
fun showMessage(activity: Activity, message: String) = activity.showMessage(message)
fun showErrorWithRetry(activity: Activity, error: String, onErrorRetry: () -> Unit) =
    activity.showErrorWithRetry(error, onErrorRetry)
fun openUrl(activity: Activity, url: String) = activity.openUrl(url)
fun dialNumber(activity: Activity, number: String) = activity.dialNumber(number)
fun openAppStore(activity: Activity, packageName: String) = activity.openAppStore(packageName)
