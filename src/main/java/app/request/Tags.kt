/*
 * Holds request metadata keyed by Class, and equality, hashing and toString all come from the map;
 * EMPTY is a shared instance with no tags.
 */
package app.request

/**
 * An immutable collection of metadata for a request.
 * 请求元数据的不可变集合。
 */
class Tags(val tags: Map<Class<*>, Any>) {

    companion object {
        @JvmField val EMPTY = Tags(emptyMap())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Tags && tags == other.tags
    }

    override fun hashCode(): Int {
        return tags.hashCode()
    }

    override fun toString(): String {
        return "Tags(tags=$tags)"
    }

}
