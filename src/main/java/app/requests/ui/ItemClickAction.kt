/*
 * Invoking it passes the stored item to onSelect, if one is set.
 */
package app.requests.ui

class ItemClickAction(private val item: String, private val onSelect: ((String) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onSelect?.invoke(item)
    }
}
