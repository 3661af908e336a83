/*
 * Wraps a list and a mapper as an (Int) -> E lookup; out-of-range indexes throw.
 */
package app.activerequest.ui

class IndexedItemMapper<T:E,E>(val items: List<T>, val mapper:(T)->E):((Int)-> E) {
    override fun invoke(p1: Int): E {
        val item = items[p1]
        return mapper(item)
    }
}
