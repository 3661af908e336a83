package app.size

/**
 * Represents the size to load an image into memory as.
 *
 * @param width The target's width.
 * @param height The target's height.
 */
data class Size(
    val width: Dimension,
    val height: Dimension,
) {
    companion object {
        /**
         * Data class equality makes any Size(Original, Original) equal to this.
         */
        val ORIGINAL = Size(Dimension.Original, Dimension.Original)
    }
}
