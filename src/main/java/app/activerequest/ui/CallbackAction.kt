/*
 * Wraps a lambda in a function object that runs it on invoke.
 */
package app.activerequest.ui

internal class CallbackAction(private val action: () -> Unit) : () -> Unit {
  override fun invoke() {
    action()
  }
}
