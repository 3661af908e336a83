/*
 * Checks toUiError under Robolectric: a type 3 AppException with a non-blank message keeps that
 * message and its type, while a type 1 exception, a blank message and any other throwable map to
 * general_error.
 */
package app.ui

import androidx.test.core.app.ApplicationProvider
import app.model.AppException
import android.content.Context
import com.pridefen.fanniapp.worker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorMapperTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theServerMessageIsShownAndEverythingElseGetsTheGeneralError() {
        val general = context.getString(R.string.general_error)
        val server = AppException(3, "400", "Wrong password")
        assertEquals("Wrong password", toUiError(context, server).message)
        assertEquals(3, toUiError(context, server).exceptionType)
        assertEquals(general, toUiError(context, AppException(1)).message)
        // A message of a single space counts as blank, so the general error is shown.
        assertEquals(general, toUiError(context, AppException(3, "500", " ")).message)
        assertEquals(general, toUiError(context, IllegalStateException("Expected BEGIN_OBJECT")).message)
    }
}
