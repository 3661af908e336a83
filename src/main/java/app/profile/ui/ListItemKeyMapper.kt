/*
 * Turns an index into the key NullItemKeyFactory gives for that list item, which is always null.
 */
package app.profile.ui

class ListItemKeyMapper(
    private val list: List<*>,
    keyFactory: NullItemKeyFactory,
) : (Int) -> Any? {

    private val keyFactory: (Any?) -> Any? = keyFactory

    /**
     * An index outside the list throws before the factory is called.
     */
    override fun invoke(index: Int): Any? = keyFactory(list[index])
}
