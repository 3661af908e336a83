/*
 * Maps an index to its list element and passes that element through mapper.
 */
package app.profile.ui

class ListItemMapper(
    val collection: List<Any?>,
    mapper: NullResultFunction
) : (Int) -> Any? {
    val mapper: (Any?) -> Any? = mapper

    override fun invoke(idx: Int): Any? {
        val element = collection[idx]
        return mapper(element)
    }
}
