/*
 * Calls the wrapped callback if there is one; a null callback makes invoking it do nothing.
 */
package app.home.nav

class ActionInvoker(private val action: (() -> Unit)?) : Function0<Unit> {
    override operator fun invoke() {
        action?.invoke()
    }
}
