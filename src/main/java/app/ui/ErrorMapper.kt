package app.ui

import android.content.Context
import app.model.AppException
import com.pridefen.fanniapp.worker.R

/**
 * What a screen shows for a failure. An AppException keeps its type and, when it has one, the
 * message it carries (the server's error text); otherwise, and for any other throwable, the
 * message is the general error text, so no technical text reaches the user.
 */
fun toUiError(context: Context, error: Throwable): UiErrorModel {
    val appException = error as? AppException
    val message = appException?.message?.takeIf { it.isNotBlank() }
    return UiErrorModel(
        exceptionType = appException?.exceptionType ?: 4,
        message = message ?: context.getString(R.string.general_error),
    )
}

@JvmName("contextToUiError")
fun Context.toUiError(error: Throwable): UiErrorModel = toUiError(this, error)
