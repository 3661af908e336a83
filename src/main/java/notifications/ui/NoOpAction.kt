/*
 * Stateless callback that does nothing when invoked, for handlers that are required but unused.
 */
package notifications.ui

object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
