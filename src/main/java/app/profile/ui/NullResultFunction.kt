/*
 * A function object that ignores its argument and always returns null.
 */
package app.profile.ui

object NullResultFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Unit? {
        return null
    }
}
