/*
 * Yields the view's size from getSize at once when it is non-null, and otherwise suspends until a
 * pre-draw pass produces one. The listener added for that wait resumes the coroutine with the
 * first non-null result and is removed either then or on cancellation, while equality and hashing
 * combine view and subtractPadding.
 */
package app.size

import android.view.View
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A [SizeResolver] that resolves to the layout size of a [view].
 */
class ViewSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : ViewResolver<T> {

    override suspend fun createSize(): Size {
        // Try to resolve the size right away.
        val width = getSize(this)
        if (width != null) return width

        // Otherwise wait until the view is about to be drawn.
        return suspendCancellableCoroutine { cont ->
            val viewTreeObserver = view.viewTreeObserver

            val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                // Runs before each frame, and returning true never cancels the draw, so the frame
                // proceeds whether or not a size was found.
                override fun onPreDraw(): Boolean {
                    val width = getSize(this@ViewSizeResolver)
                    if (width != null) {
                        // Stop listening so the continuation is resumed only once.
                        if (viewTreeObserver.isAlive) {
                            viewTreeObserver.removeOnPreDrawListener(this)
                        } else {
                            // A dead captured observer can't be used, so removal goes through the
                            // view's current observer.
                            view.viewTreeObserver.removeOnPreDrawListener(this)
                        }
                        cont.resume(width)
                    }
                    return true
                }
            }

            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // Cancellation also removes the listener, so it doesn't outlive the coroutine.
            cont.invokeOnCancellation {
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                } else {
                    view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ViewSizeResolver<*> && view == other.view && subtractPadding == other.subtractPadding
    }

    override fun hashCode(): Int = view.hashCode() * 31 + subtractPadding.hashCode()
}
