/*
 * Key factory that ignores its item and returns null for every input.
 */
package app.profile.ui

object NullItemKeyFactory : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
