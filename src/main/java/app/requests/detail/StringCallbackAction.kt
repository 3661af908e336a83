/*
 * Wraps a fixed string and an optional callback as a no-argument function; calling it does nothing
 * when the callback is null.
 */
package app.requests.detail

class StringCallbackAction(
    private val value: String,
    private val callback: ((String) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callback?.invoke(value)
    }
}
