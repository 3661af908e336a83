package app.lookup

import keys.Key
import util.IntArrayFactory

data class QueryKey(
    val key: Key,
    val tag: String?,
    val code: Int
) : QueryBase() {

    // code is hashed through its shared helper rather than as a plain Int
    override fun hashCode(): Int {
        // Mixes in key, tag, then code, the same fields the generated equals compares.
        val keyHash = key.hashCode() * 31
        val tagHash = (keyHash + (tag?.hashCode() ?: 0)) * 31
        return IntArrayFactory.hashOf(code) + tagHash
    }
}
