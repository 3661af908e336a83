/*
 * A callback that takes no arguments and does nothing when invoked.
 */
package app.requests.ui

object EmptyAction: Function0<Unit> {
    override fun invoke() {

    }
}
