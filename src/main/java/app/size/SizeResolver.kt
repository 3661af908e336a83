package app.size

/**
 * Resolves [Size]s. See the documentation on the implementations for more information.
 */
interface SizeResolver {
    /**
     * Return the [Size] of the image that should be loaded into memory.
     *
     * If the size hasn't been calculated yet this function should suspend until it has.
     */
    suspend fun createSize(): Size
}
