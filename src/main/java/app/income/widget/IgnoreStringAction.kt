/*
 * String callback that discards every value it is given.
 */
package app.income.widget

object IgnoreStringAction : Function1<String, Unit> {
    override fun invoke(p1: String) {}
}
