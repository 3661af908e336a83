/*
 * Wraps a read-only map from string keys to MemoryEntry values, and equality, hashing and toString
 * all come from that map. Builder copies an existing instance's entries into a mutable map.
 */
package app.request

/**
 * 不可变的 参数 详情查看: [Parameters.Builder]
 */
class Parameters(
    val entries: Map<String, MemoryEntry> = emptyMap()
) : Iterable<Pair<String, Parameters.MemoryEntry>> {

    /**
     * Builds a fresh list of pairs on each call, so iteration follows the map's order and cannot
     * change the entries.
     */
    override fun iterator(): Iterator<Pair<String, MemoryEntry>> {
        return entries.map { (k, v) -> k to v }.iterator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Parameters && entries == other.entries
    }

    override fun hashCode(): Int {
        return entries.hashCode()
    }

    override fun toString(): String {
        return "Parameters(entries=$entries)"
    }

    /**
     * 内存Entry
     */
    class MemoryEntry {

        /**
         * Any two MemoryEntry instances are equal and all hash to 0, so two Parameters compare
         * equal whenever their key sets match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is MemoryEntry
        }

        override fun hashCode(): Int {
            return 0
        }

        override fun toString(): String {
            return "Entry(value=null, memoryCacheKey=null)"
        }
    }

    companion object {
        @JvmField
        val EMPTY = Parameters()
    }

    @Suppress("unused")
    class Builder {

        val entries: MutableMap<String, MemoryEntry>

        /**
         * Copies the entries, so later edits to the builder leave the source Parameters unchanged.
         */
        constructor(m: Parameters) {
            entries = m.entries.toMutableMap()
        }

    }
}
