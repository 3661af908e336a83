/*
 * Returns the size it was constructed with and never suspends.
 */
package app.size

/**
 * A [SizeResolver] that returns a known [Size].
 */
class FixedSizeResolver(
    val size: Size
) : SizeResolver {

    override suspend fun createSize(): Size = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality and hash depend only on size.
        return other is FixedSizeResolver && size == other.size
    }

    override fun hashCode(): Int = size.hashCode()
}
